/*
 * Uses its step byte to choose how each emitted value updates a layout owner. Pager position and
 * form state decide whether the owner's layout is enabled. Form submission status sets the owner's
 * submitted and enabled values. A form result is published and its attributes and registration
 * actions are applied. Any other step runs a pending action's block. Each branch reads the owner's
 * button model, parent layout state or environment, and writes back through
 * owner.layoutState.setState or the environment's sinks and editors. The collector keeps no state
 * of its own between emissions.
 */
package unnamed

import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class AttributeUpdateCollector(owner: ViewModelLoader, step: Byte) : FlowCollector<Any?> {
    val step: Byte
    val owner: ViewModelLoader

    /**
     * The block runs only when the layout is unlocked and shouldRun returns true; both are read at
     * emission time, so a block emitted while locked is dropped, not queued.
     */
    suspend fun run(event: PendingAction) {
        val layoutState = owner.layoutState
        if (((layoutState.mutableState as WritableState).flow.value as HolderState).isLocked) {
            return
        }
        if (!(layoutState.shouldRun() as Boolean)) {
            return
        }
        val source = event.block
        source.invoke()
    }

    override suspend fun emit(value: Any?) {
        when (step.toInt()) {
            0 -> {
                val state = value as PagerStatus
                // While the pager is scrolling no update is made, so the enabled value is only set
                // once scrolling has stopped.
                if (!state.isScrolling) {
                    val behaviors = (owner.info as ButtonModel).enableBehaviors
                    if (behaviors != null) {
                        val parent = owner.parentLayoutState
                        // Without a parent layout, the parent counts as enabled.
                        val enabled = if (parent != null) ((parent.state as ReadableState).flow.value as HolderState).isEnabled else true
                        val hasNextBehavior = behaviors.contains(EnableBehavior.PAGER_NEXT)
                        val hasPreviousBehavior = behaviors.contains(EnableBehavior.PAGER_PREVIOUS)
                        // True when the parent is enabled, both pager behaviors are set and either
                        // direction is available, or when a set behavior's own direction is
                        // available; e.g. with only PAGER_NEXT set on a page with no next page,
                        // both parts are false.
                        owner.layoutState.setState(
                            null,
                            enabled && hasNextBehavior && hasPreviousBehavior && (state.hasNext() || state.hasPrevious()) || (hasNextBehavior && state.hasNext() || hasPreviousBehavior && state.hasPrevious())
                        )
                    }
                }
                return
            }
            1 -> {
                val item = value as HolderState
                val actions = (owner.info as ButtonModel).enableBehaviors
                if (actions != null) {
                    val parent = owner.parentLayoutState
                    val enabled = if (parent != null) ((parent.state as ReadableState).flow.value as HolderState).isEnabled else true
                    val validationBehavior = actions.contains(EnableBehavior.FORM_VALIDATION)
                    val submissionBehavior = actions.contains(EnableBehavior.FORM_SUBMISSION)
                    // True when validation is not a behavior, or when it is and the form status is
                    // VALID.
                    val hasAllRequiredInformation =
                        validationBehavior && item.status === FormStatus.VALID || !validationBehavior
                    // Submission and validation together need an unlocked, valid form; validation
                    // alone needs a valid form; submission alone needs an unlocked form; neither
                    // uses the form's own enabled flag. Every case also needs the parent enabled;
                    // e.g. with validation alone and status not VALID, the result is false.
                    val enabled2 = enabled && (if (submissionBehavior && validationBehavior) (!item.isLocked && hasAllRequiredInformation) else if (!submissionBehavior) (if (validationBehavior) hasAllRequiredInformation else item.isEnabled) else !item.isLocked)
                    owner.layoutState.setState(null, enabled2)
                }
                return
            }
            2 -> {
                val item = value as HolderState
                val p = owner.layoutState
                val submitStatus = item.status
                // The first argument is true only for SUBMITTED and the second is false only for a
                // disabled form; every other case passes null.
                p.setState(if (submitStatus === FormStatus.SUBMITTED) true else null, if (item.isEnabled) null else false)
                return
            }
            3 -> {
                val playerCallback = value as ValuePair
                val playerRegistration = playerCallback.first as PlayerPair
                val eventAndInput = playerCallback.second as ValuePair?
                if (eventAndInput != null) {
                    val input = owner.environment
                    val result = eventAndInput.first as FormResult
                    val persist = eventAndInput.second as FormInput
                    // The published result keeps the original info, attributes and actions, but
                    // carries form data rebuilt from the input and the player's data.
                    val formData = FormDataMapper.map(owner.formContext, persist, null, playerRegistration.data, 2)
                    val info = result.info
                    val actions = result.actions
                    val attributes = result.attributes
                    val formResult = FormResult(info, formData, attributes, actions)
                    (input.resultSink as FormResultSink).publish(formResult)
                    val standardActions = input.editorFactories as StandardActions
                    // One channel and one contact editor are created per emission and committed
                    // after the loop, so all attribute writes from one result go out in those two
                    // commits.
                    val channelEditor = (standardActions.channelEditor as EditorProvider).invoke() as AttributeWriter
                    val contactEditor = (standardActions.contactEditor as EditorProvider).invoke() as AttributeWriter
                    for (entry in (attributes as Map<*, *>).entries) {
                        val key = entry.key as AttributeName
                        val jsonValue = entry.value as JsonValue
                        val name: String? = if (key.isChannel) key.channelName else key.contactName
                        // An attribute with no name for its target, or with a JSON null value, is
                        // skipped before logging.
                        if (name == null || jsonValue.isNull) {
                            continue
                        }
                        UALog.v(
                            StringConcat.start("Setting ", if (key.logAsChannel) "channel" else "contact", " attribute: '", name, "' => '")
                                .append(jsonValue).append("'").toString()
                        )
                        val editor = if (key.isChannel) channelEditor else contactEditor
                        // Types are checked in the order string, double, float, integer, long; a
                        // value matching none of them is logged but not written.
                        if (jsonValue.isString) {
                            editor.setString(name, jsonValue.optString())
                            continue
                        }
                        if (jsonValue.isDouble) {
                            editor.setDouble(jsonValue.getDouble(-1.0), name)
                            continue
                        }
                        if (jsonValue.isFloat) {
                            editor.setFloat(name, jsonValue.getFloat(-1.0f))
                            continue
                        }
                        if (jsonValue.isInteger) {
                            editor.setInt(jsonValue.getInt(-1), name)
                            continue
                        }
                        if (jsonValue.isLong) {
                            val longValue = jsonValue.getLong(-1L)
                            ResultKt.throwOnFailure(editor.setJson(JsonValue.wrap(longValue), name, null))
                        }
                    }
                    // Both editors are committed even when no attribute was written.
                    channelEditor.commit()
                    contactEditor.commit()
                    val i = input.registrationHandlers as RegistrationHandlers
                    for (message in actions as List<RegistrationAction>) {
                        if (message is OptInAction) {
                            // A timestamped opt-in records the current time only when
                            // includeTimestamp is set; otherwise its time field is -1, like the
                            // other two variants.
                            var date: Date? = Date(System.currentTimeMillis())
                            val stateChange = message.change
                            val optInState: OptInState
                            if (stateChange is TimestampedOptIn) {
                                if (!stateChange.includeTimestamp) {
                                    date = null
                                }
                                optInState = OptInState(
                                    -1L,
                                    if (date != null) date.time else -1L,
                                    stateChange.payload,
                                    false
                                )
                            } else if (stateChange is PendingOptIn) {
                                // The pending variant is the only one built with the last flag
                                // true.
                                optInState = OptInState(
                                    -1L,
                                    -1L,
                                    stateChange.payload,
                                    true
                                )
                            } else {
                                // Any other opt-in variant calls unreachable and returns, so the
                                // remaining actions and the player callback are skipped.
                                if (stateChange !is PlainOptIn) {
                                    TwoUnreachable.unreachable()
                                    return
                                }
                                optInState = OptInState(
                                    -1L,
                                    -1L,
                                    stateChange.payload,
                                    false
                                )
                            }
                            (i.onOptInChange as (Any?, Any?) -> Any?).invoke(message.key, optInState)
                            continue
                        }
                        // A channel action with a target passes its address on; one without a
                        // target, or any other action type, calls unreachable and returns before
                        // the player callback.
                        if (message is ChannelAction) {
                            val payload = message.target
                            if (payload != null) {
                                val address = payload.address.value
                                val channelAddress = ChannelAddress(address)
                                (i.onChannelAction as (Any?, Any?) -> Any?).invoke(message.key, channelAddress)
                                continue
                            }
                            TwoUnreachable.unreachable()
                        } else {
                            TwoUnreachable.unreachable()
                        }
                        return
                    }
                    // Reached only after all actions have been applied and both editors committed.
                    playerRegistration.callback.invoke()
                }
                return
            }
            else -> {
                // Any step other than 0 to 3 treats the value as a pending action.
                run(value as PendingAction)
                return
            }
        }
    }

    init {
        this.step = step
        this.owner = owner
    }
}
