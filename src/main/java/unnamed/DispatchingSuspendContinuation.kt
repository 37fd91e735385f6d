/*
 * Packs many small suspend operations into one SuspendLambda subclass. The constructor keeps three
 * untyped arguments and a byte tag, and the tag picks the casts and the call each run makes. A
 * caller invokes it as a one-argument function: invoke asks create for a fresh instance bound to
 * the given completion and drives its invokeSuspend with Unit. invokeSuspend is a two-state
 * machine kept in started. The first entry casts the arguments, sets started and makes one
 * suspending call; a resume only rethrows a failed result and then returns either that result or
 * Unit. Tags 11, 13 and 14 build nested tag 0, 1 and 2 instances and run them through
 * CoroutineUtils.runInContext.
 */
package unnamed

import android.content.ContextWrapper

import com.urbanairship.Airship
import com.urbanairship.automation.engine.AutomationStore

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType

import java.util.ArrayList
import java.util.LinkedHashSet

// One suspend lambda class shared by several call sites; stateTag selects the body to run.
class DispatchingSuspendContinuation(
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    completion: Continuation<*>?,
    val stateTag: Byte
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * False on first entry and true once the single suspending call is issued. It is set before
     * that call so that, when the callee resumes this continuation, invokeSuspend takes the resume
     * path instead of starting the work again. It belongs to each instance, so every invoke starts
     * from a fresh false flag through create.
     */
    var started: Boolean = false
    /**
     * The three arguments are untyped, and their real types depend on stateTag. The casts in
     * create and invokeSuspend fix those types, so a mismatched argument fails with
     * ClassCastException at the first cast.
     */
    val arg1: Any? = arg1
    val arg2: Any? = arg2
    val arg3: Any? = arg3

    /**
     * Builds an unstarted copy bound to completion and recasts each argument to the type its tag
     * expects. Each listed tag rebuilds with the same tag. Any other value goes to the else branch
     * and yields a tag-17 instance whose first argument must be an InboxManager.
     */
    override fun create(completion: Continuation<*>?): Continuation<*> {
        return when (stateTag.toInt()) {
            0 -> DispatchingSuspendContinuation(
                arg1 as StationsAction,
                arg2 as String,
                arg3 as LinkedHashSet<*>,
                completion,
                0
            )
            1 -> DispatchingSuspendContinuation(
                arg1 as StationsAction,
                arg2 as String,
                arg3 as Function1<*, *>,
                completion,
                1
            )
            2 -> DispatchingSuspendContinuation(
                arg1 as StationsAction,
                arg2 as List<*>,
                arg3 as SuspendBlock<*>,
                completion,
                2
            )
            3 -> DispatchingSuspendContinuation(
                arg1 as CacheOwner,
                arg2 as ArrayList<*>,
                arg3 as CoroutineStateMachine,
                completion,
                3
            )
            4 -> DispatchingSuspendContinuation(
                arg1 as NamedUserAction,
                arg2 as String,
                arg3 as NamedUserRequest,
                completion,
                4
            )
            5 -> DispatchingSuspendContinuation(
                arg1 as PlayableRepository,
                arg2 as MediaIdentifier,
                arg3 as Instant2,
                completion,
                5
            )
            6 -> DispatchingSuspendContinuation(
                arg1 as EpisodeRepository2,
                arg2 as String,
                arg3 as Instant2,
                completion,
                6
            )
            7 -> DispatchingSuspendContinuation(
                arg1 as PlaybackInteractor,
                arg2 as PlayableDescriptor,
                arg3 as PlaybackCallback2,
                completion,
                7
            )
            // Tag 8 (the media controller connection) moved to ControllerConnection.
            9 -> DispatchingSuspendContinuation(
                arg1 as Owner3,
                arg2 as Payload,
                arg3 as SuspendBlock<*>,
                completion,
                9
            )
            10 -> DispatchingSuspendContinuation(
                arg1 as AppDatabase2,
                arg2 as String,
                arg3 as String,
                completion,
                10
            )
            11 -> DispatchingSuspendContinuation(
                arg1 as AutomationHolder,
                arg2 as String,
                arg3 as LinkedHashSet<*>,
                completion,
                11
            )
            12 -> DispatchingSuspendContinuation(
                arg1 as AutomationHolder,
                arg2 as String,
                arg3 as String,
                completion,
                12
            )
            13 -> DispatchingSuspendContinuation(
                arg1 as AutomationHolder,
                arg2 as String,
                arg3 as Function1<*, *>,
                completion,
                13
            )
            14 -> DispatchingSuspendContinuation(
                arg1 as AutomationHolder,
                arg2 as List<*>,
                arg3 as SuspendBlock<*>,
                completion,
                14
            )
            15 -> DispatchingSuspendContinuation(
                arg1 as ProfileStore,
                arg2 as List<*>,
                arg3 as List<*>,
                completion,
                15
            )
            16 -> DispatchingSuspendContinuation(
                arg1 as InboxManager,
                arg2 as InputRequest,
                arg3 as Map<*, *>,
                completion,
                16
            )
            else -> DispatchingSuspendContinuation(
                arg1 as InboxManager,
                arg2 as InputRequestAlt,
                arg3 as Map<*, *>,
                completion,
                17
            )
        }
    }

    /**
     * Runs a fresh copy from create rather than this instance, so this object can be invoked
     * repeatedly. Unit is the dummy first result. The return is either COROUTINE_SUSPENDED or the
     * branch's immediate value.
     */
    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as DispatchingSuspendContinuation).invokeSuspend(Unit)
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever the callee suspends. Otherwise the value depends on the
     * tag: tags 1, 2, 9, 12, 13 and 14 pass the callee's value through, tags 4, 16 and 17 build
     * their own result from it, and the rest yield Unit. On a resume, result carries the callee's
     * outcome or a failure, which throwOnFailure rethrows.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val tag = stateTag
        // Tags 16 and 17 compare the validator's result against this value by equality to detect
        // an empty validation.
        val emptyStatus = InAppMessageStatus
        val unit = Unit
        val third = arg3
        val second = arg2
        val first = arg1
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Holds the single-message list built in tags 16 and 17, and stays null when no message
        // matches.
        var messages: List<*>? = null

        when (tag.toInt()) {
            0 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val action: StationsAction = first as StationsAction
                    val key = second as String
                    val set = third as LinkedHashSet<*>
                    this.started = true
                    // Passes the constant 999, the set and a collector built from the action and
                    // key to runChunked. A non-suspended value that comes back is dropped and Unit
                    // is returned, the same Unit the resume path reaches at the end of the method.
                    val outcome = FlowScope.shared.runChunked(999, set, YFlowCollector(action, key, null, 8.toByte()), this)
                    if (outcome != suspended) {
                        return unit
                    }
                    return suspended
                }
            }
            1 -> {
                // On resume, the value the suspended updateEntry produced becomes this coroutine's
                // result, so a caller sees the same value whether or not the call suspended.
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val action: StationsAction = first as StationsAction
                val key = second as String
                val block = third as Function1<*, *>
                this.started = true
                val outcome = StationsAction.updateEntry(action, key, block, this)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            2 -> {
                // As in tag 1, the value from updateEntries is returned both when it completes at
                // once and on resume.
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val action: StationsAction = first as StationsAction
                val items = second as List<*>
                val block = third as SuspendBlock<*>
                this.started = true
                val outcome = StationsAction.updateEntries(action, items, block, this)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            3 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Only the holder of the CacheOwner is used. The items and the state machine
                    // go straight to AutomationHolder.saveAll, whose result is discarded in favour
                    // of Unit.
                    val holder = (first as CacheOwner).holder
                    val items = second as ArrayList<*>
                    val machine = third as CoroutineStateMachine
                    this.started = true
                    if (AutomationHolder.saveAll(holder, items, machine, this) == suspended) {
                        return suspended
                    }
                }
            }
            4 -> {
                // namedUserId is read before the started check because both the first run and the
                // resume need it after the request completes.
                val namedUserId = (third as NamedUserRequest).namedUserId
                val action = first as NamedUserAction
                val outcome: Any?
                if (this.started) {
                    if (!this.started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val client = action.client
                    val target = second as String
                    val contact = action.currentContact()
                    // contactId is null when there is no current contact, and that null is still
                    // sent under contact_id.
                    val contactId = contact?.contactId
                    // Four key-value pairs form the request body: the named user, the fixed type
                    // identify, the current contact id, and the id from lastContactId as
                    // possibly_orphaned_contact_id.
                    val pairs = arrayOfNulls<CarrierInfo>(4)
                    val orphanedContactId = action.lastContactId()
                    this.started = true
                    pairs[0] = CarrierInfo("named_user_id", namedUserId)
                    pairs[1] = CarrierInfo("type", "identify")
                    pairs[2] = CarrierInfo("contact_id", contactId)
                    pairs[3] = CarrierInfo("possibly_orphaned_contact_id", orphanedContactId)
                    // The client sends the body to target. If it suspends, this branch returns
                    // here and the response arrives later as result.
                    outcome = client.request(target, CollectionUtils2.mapOf(pairs), this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                val response = outcome as ApiResponse<*>
                // The identity is applied only when the response is successful and carries a
                // value; the false argument is passed through unchanged.
                if (response.value != null && response.isSuccessful()) {
                    val userData = response.value as NamedUserData
                    val logTag = NamedUserAction.logTag
                    action.applyIdentity(userData, namedUserId, false)
                }
                // Returns a Boolean: true for a success and also for a response where
                // isClientError holds, even though no identity was applied in that case. Any other
                // failing response yields false.
                return response.isSuccessful() || response.isClientError()
            }
            5 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = first as PlayableRepository
                    val identifier = second as MediaIdentifier
                    val instant = third as Instant2
                    this.started = true
                    // Stations refresh through the station DAO and every other media type through
                    // refreshPlayable. Both use the identifier's slug and the same instant, and
                    // both return Unit once done.
                    if (identifier.type == MediaType.STATION) {
                        val outcome = repository.database.stationDao().refresh(identifier.slug, instant, this)
                        if (outcome != suspended) {
                            return unit
                        }
                        return suspended
                    } else {
                        val outcome = repository.refreshPlayable(identifier.slug, instant, this)
                        if (outcome != suspended) {
                            return unit
                        }
                        return suspended
                    }
                }
            }
            6 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = first as EpisodeRepository2
                    val key = second as String
                    val instant = third as Instant2
                    this.started = true
                    // EpisodeRepository2.refresh does the work. Its value is discarded, and Unit
                    // is returned from the end of the method.
                    if (EpisodeRepository2.refresh(repository, key, instant, this) == suspended) {
                        return suspended
                    }
                }
            }
            7 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val interactor = first as PlaybackInteractor
                    val descriptor = second as PlayableDescriptor
                    // Builds a chain: the descriptor goes into a PlayableMapper, which forms a
                    // PlayableFlow with the interactor, and that flow is wrapped in a ProviderRef.
                    // The callback is wrapped in a DispatchingSuspendLambda, and collectFlow is
                    // called with both. The byte arguments are passed as given.
                    val mapper = PlayableMapper(descriptor, null, 3.toByte())
                    val playableFlow = PlayableFlow(interactor, mapper, null, 11.toByte())
                    val providerRef = ProviderRef(16.toByte(), playableFlow)
                    val callbackLambda = DispatchingSuspendLambda(third as PlaybackCallback2, null, 22.toByte())
                    this.started = true
                    if (FlowKt2.collectFlow(providerRef, callbackLambda, this) == suspended) {
                        return suspended
                    }
                }
            }
            // Tag 8 moved to ControllerConnection.
            9 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val owner = first as Owner3
                val payload = second as Payload
                val block = third as SuspendBlock<*>
                this.started = true
                // Owner3.process receives the payload and the block. Its value is returned as is,
                // both directly and on resume.
                val outcome = owner.process(payload, block, this)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            10 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val database = first as AppDatabase2
                    val key = second as String
                    val value = third as String
                    this.started = true
                    // Calls AppDatabase2.update with the key and the value. Unit is returned
                    // whether or not the call suspended.
                    if (AppDatabase2.update(database, key, value, this) == suspended) {
                        return suspended
                    }
                }
            }
            11 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val store = (first as AutomationHolder).store as AutomationStore
                    val key = second as String
                    val set = third as LinkedHashSet<*>
                    this.started = true
                    // The object returned by u() supplies the dispatcher and is also the first
                    // argument of a nested tag-0 continuation. Tag 11 therefore runs the tag-0
                    // work on that dispatcher through runInContext, with this instance as the
                    // completion, and drops the result for Unit.
                    val action = store.u()
                    val dispatcher = action.dispatcher
                    val outcome = CoroutineUtils.runInContext(this, DispatchingSuspendContinuation(action, key, set, null, 0), dispatcher)
                    if (outcome != suspended) {
                        return unit
                    }
                    return suspended
                }
            }
            12 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val store = (first as AutomationHolder).store as AutomationStore
                val key = second as String
                val value = third as String
                this.started = true
                // Unlike tags 11, 13 and 14, this calls AutomationStore.x directly without
                // switching dispatcher, and returns its value.
                val outcome = AutomationStore.x(store, key, value, this)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            13 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val store = (first as AutomationHolder).store as AutomationStore
                val key = second as String
                val block = third as Function1<*, *>
                this.started = true
                val action = store.u()
                val dispatcher = action.dispatcher
                // Makes the same dispatcher hop as tag 11, but into a tag-1 continuation, and
                // returns the nested result rather than Unit.
                val outcome = CoroutineUtils.runInContext(this, DispatchingSuspendContinuation(action, key, block, null, 1), dispatcher)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            14 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val store = (first as AutomationHolder).store as AutomationStore
                val items = second as List<*>
                val block = third as SuspendBlock<*>
                this.started = true
                val action = store.u()
                val dispatcher = action.dispatcher
                // Works as tag 13 does, with a tag-2 continuation carrying the list and the block.
                val outcome = CoroutineUtils.runInContext(this, DispatchingSuspendContinuation(action, items, block, null, 2), dispatcher)
                if (outcome != suspended) {
                    return outcome
                }
                return suspended
            }
            15 -> {
                if (this.started) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val profileStore = first as ProfileStore
                    val items = second as List<*>
                    val otherItems = third as List<*>
                    this.started = true
                    // The true argument sits between the two lists, in the order
                    // ProfileStore.replace takes them. The result is discarded for Unit.
                    if (ProfileStore.replace(profileStore, items, true, otherItems, this) == suspended) {
                        return suspended
                    }
                }
            }
            16 -> {
                val manager = first as InboxManager
                val outcome: Any?
                if (this.started) {
                    if (!this.started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val count = InboxManager.instanceCount
                    // No validator is available when Airship.j() is false or the instance has
                    // none. In that case the branch returns an EmptyInboxResult at once, without
                    // suspending and without setting started.
                    val inputValidator = if (!Airship.j()) {
                        null
                    } else {
                        Airship.l().inputValidator
                    }
                    if (inputValidator == null) {
                        return EmptyInboxResult()
                    }
                    val request = second as InputRequest
                    this.started = true
                    // The validation may suspend. On resume its outcome arrives as result and
                    // joins the common path below.
                    outcome = inputValidator.validate(request, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                val validationResult = outcome as ValidationResult
                // Equality with InAppMessageStatus means nothing valid was found, so an
                // EmptyInboxResult is returned.
                if (validationResult == emptyStatus) {
                    return EmptyInboxResult()
                }
                // For a validated input, the message found for its value becomes a one-element
                // list, or null when none is found. That list is bundled with the value and the
                // map from the third argument.
                if (validationResult is ValidatedInput) {
                    val value = validationResult.value
                    val count = InboxManager.instanceCount
                    val message = manager.findMessage(value)
                    messages = message?.let { CollectionUtils2.listOf(it) }
                    val map = third as Map<*, *>
                    val bundle = InboxMessageBundle(value, messages, map)
                    return InboxResult(bundle)
                }
                // Any other ValidationResult subtype reaches noWhenBranchMatched.
                Unreachable.noWhenBranchMatched()
                return null
            }
            else -> {
                // Follows the same flow as tag 16 and differs only in casting the request to
                // InputRequestAlt before validation.
                val manager = first as InboxManager
                val outcome: Any?
                if (this.started) {
                    if (!this.started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val count = InboxManager.instanceCount
                    val inputValidator = if (!Airship.j()) {
                        null
                    } else {
                        Airship.l().inputValidator
                    }
                    if (inputValidator == null) {
                        return EmptyInboxResult()
                    }
                    val request = second as InputRequestAlt
                    this.started = true
                    outcome = inputValidator.validate(request, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                val validationResult = outcome as ValidationResult
                if (validationResult == emptyStatus) {
                    return EmptyInboxResult()
                }
                if (validationResult is ValidatedInput) {
                    val value = validationResult.value
                    val count = InboxManager.instanceCount
                    val message = manager.findMessage(value)
                    messages = message?.let { CollectionUtils2.listOf(it) }
                    val map = third as Map<*, *>
                    val bundle = InboxMessageBundle(value, messages, map)
                    return InboxResult(bundle)
                }
                Unreachable.noWhenBranchMatched()
                return null
            }
        }
        // Shared exit for branches that produce no value of their own. It covers tags 0, 5 and 11
        // on resume, and tags 3, 6, 7, 10 and 15 whether or not they suspended.
        return unit
    }
}
