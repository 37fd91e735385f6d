/*
 * Reshapes each value arriving from one flow before handing it to a wrapped collector, using a
 * rule chosen by a byte code fixed at construction. Depending on the code, a rule may drop the
 * value, cast it, unwrap one of its fields, or build new event, state or flow objects from it.
 * Codes with no matching rule treat the value itself as a Flow and forward all of its items
 * unchanged. Emitting happens in the collector's own coroutine, so any cast or rule that throws
 * ends the whole collection.
 */
package unnamed

import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Collector that filters or transforms each value according to [kind] before passing it on to [upstream].
class EventMappingFlow(@JvmField val upstream: FlowCollector<Any?>, kind: Byte) : FlowCollector<Any?> {

    /**
     * Read on every emit to pick the rule; codes above 28 reach the flattening branch.
     */
    @JvmField
    val kind: Byte

    init {
        this.kind = kind
    }

    /**
     * Suspends until flow completes and passes its items to upstream in their original order.
     */
    suspend fun collectUpstream(flow: Flow<Any?>) {
        upstream.emitAll(flow)
    }

    /**
     * The value must match the type that the kind's rule expects. If it doesn't, a cast throws
     * ClassCastException.
     */
    override suspend fun emit(it: Any?) {
        when (kind) {
            // Kinds 0 to 2 share one rule: null is dropped, and any other value must be a String.
            0.toByte() -> if (it != null) upstream.emit(it as String)
            1.toByte() -> if (it != null) upstream.emit(it as String)
            2.toByte() -> if (it != null) upstream.emit(it as String)
            // An empty list is still emitted when no items are PushItem.
            3.toByte() -> upstream.emit((it as ItemBatch).items.filterIsInstance<PushItem>())
            4.toByte() -> upstream.emit((it as BooleanSource).isEnabled())
            // Kind 5 passes both inbox states, while kind 11 passes only InboxUpdated.
            5.toByte() -> if (it is InboxLoaded || it is InboxUpdated) upstream.emit(it)
            6.toByte() -> upstream.emit(listOf(StateChangeEvent(it as ObservedState)))
            // The boolean picks the type: true gives FOREGROUND and false gives BACKGROUND.
            7.toByte() -> upstream.emit(listOf(CustomEvent(if ((it as Boolean)) EventType.FOREGROUND else EventType.BACKGROUND)))
            8.toByte() -> upstream.emit(
                when (val event = it as SdkEvent) {
                    is ScreenEvent -> listOf(CustomEvent(EventType.SCREEN, JsonValue.i(event.screen)))
                    // The in-app event type is matched by ordinal; any other type emits null.
                    is InAppEvent -> when (event.type.ordinal) {
                        6 -> listOf(CustomEvent(EventType.REGION_ENTER, event.data))
                        7 -> listOf(CustomEvent(EventType.REGION_EXIT, event.data))
                        // This ordinal yields two events. A null value becomes 1.0, so a
                        // null-valued event emits a count event plus a value event carrying 1.0.
                        8 -> listOf(
                            CustomEvent(EventType.CUSTOM_EVENT_COUNT, event.data),
                            CustomEvent(EventType.CUSTOM_EVENT_VALUE, event.data, event.value ?: 1.0)
                        )
                        9 -> listOf(CustomEvent(EventType.FEATURE_FLAG_INTERACTION, event.data))
                        10 -> listOf(CustomEvent(EventType.IN_APP_DISPLAY, event.data))
                        11 -> listOf(CustomEvent(EventType.IN_APP_RESOLUTION, event.data))
                        12 -> listOf(CustomEvent(EventType.IN_APP_BUTTON_TAP, event.data))
                        13 -> listOf(CustomEvent(EventType.IN_APP_PERMISSION_RESULT, event.data))
                        14 -> listOf(CustomEvent(EventType.IN_APP_FORM_DISPLAY, event.data))
                        15 -> listOf(CustomEvent(EventType.IN_APP_FORM_RESULT, event.data))
                        16 -> listOf(CustomEvent(EventType.IN_APP_GESTURE, event.data))
                        17 -> listOf(CustomEvent(EventType.IN_APP_PAGER_COMPLETED, event.data))
                        18 -> listOf(CustomEvent(EventType.IN_APP_PAGER_SUMMARY, event.data))
                        19 -> listOf(CustomEvent(EventType.IN_APP_PAGE_SWIPE, event.data))
                        20 -> listOf(CustomEvent(EventType.IN_APP_PAGE_VIEW, event.data))
                        21 -> listOf(CustomEvent(EventType.IN_APP_PAGE_ACTION, event.data))
                        else -> null
                    }
                }
            )
            // Maps the three cache statuses to freshness states in ordinal order; any other
            // ordinal throws.
            9.toByte() -> upstream.emit(when ((it as CacheStatus).ordinal) {
                0 -> FreshnessState.UP_TO_DATE
                1 -> FreshnessState.STALE
                2 -> FreshnessState.OUT_OF_DATE
                else -> throw NoWhenBranchMatchedException()
            })
            10.toByte() -> upstream.emit(try {
                // LinkedHashMap keys records by source in first-insertion order. A later entry
                // with the same source replaces the earlier record.
                val map = LinkedHashMap<EventSource, Any>()
                for (recordEntry in it as List<RecordEntry>) {
                    // An entry with no details or no source counts as APP.
                    val source = recordEntry.details?.source ?: EventSource.APP
                    val converted = try {
                        convertRecord(recordEntry)
                    } catch (ex: Exception) {
                        // A failed conversion is logged and skipped, so the remaining entries are
                        // still grouped.
                        UALog.e(ex, ErrorMessage(22.toByte(), recordEntry))
                        null
                    }
                    if (converted != null) {
                        map[source] = converted
                    }
                }
                RecordsBySource(map)
            } catch (ex: Exception) {
                // A failure outside the per-entry conversion discards every result and emits an
                // empty grouping.
                UALog.e(ex, LogMessage.INSTANCE)
                RecordsBySource(emptyMap())
            })
            11.toByte() -> if (it is InboxUpdated) upstream.emit(it)
            12.toByte() -> if (it is PurchaseState) upstream.emit(it)
            13.toByte() -> if (it is ConsumeState) upstream.emit(it)
            14.toByte() -> if (it is ConsumeState) upstream.emit(it)
            15.toByte() -> if (it is ReadyState) upstream.emit(it)
            // Emits the first item whose plan is billed monthly. Nothing is emitted if the state
            // is not ContainerWithList or no item is monthly.
            16.toByte() -> ((it as ContainerState) as? ContainerWithList)?.items
                ?.firstOrNull { subscription -> subscription.plan.billingPeriod == BillingPeriod.MONTHLY }
                ?.let { subscription -> upstream.emit(subscription) }
            17.toByte() -> upstream.emit((it as Tracking<*>).enabled)
            18.toByte() -> {
                val source = it as CachedSource
                // Builds a mapping chain over the cached source's downstream and emits it wrapped
                // with the parent's receivers.
                val downstream = source.cache.downstream as DownstreamFlow
                val flow = MappingFlow(
                    BalanceFlow(downstream, BalanceMapper(source, null, 9.toByte())),
                    BalanceFinisher(source, null, 1.toByte()),
                    0.toByte()
                )
                upstream.emit(RepositoryFlow(flow, source.parent.receiver, source.parent.hintReceiver, CachedEventProvider(11.toByte(), source)))
            }
            19.toByte() -> upstream.emit((it as StatusFlow<*, *>).keys)
            20.toByte() -> (it as CarrierInfo).value?.let { value -> upstream.emit(value) }
            21.toByte() -> if (it is ViewState) upstream.emit(it)
            22.toByte() -> (it as ResultPair?)?.value?.let { value -> upstream.emit(value) }
            23.toByte() -> upstream.emit((it as CarrierInfo).value as Metadata2)
            // Emits only when the pair is ready and its value is non-null.
            24.toByte() -> (it as ResultPair?)?.takeIf { pair -> pair.isReady }?.value?.let { value -> upstream.emit(value) }
            25.toByte() -> (it as ResultPair?)?.let { pair -> upstream.emit(pair) }
            // A Failure rethrows its exception into the collector. The three file and store states
            // end with an error instead of emitting.
            26.toByte() -> when (val state = it as Result2<*>) {
                is Failure<*> -> throw state.exception
                is SuccessResult<*> -> upstream.emit(state.value)
                is FileState, is StoreFile, is StoreHandle ->
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            27.toByte() -> upstream.emit(it as RepositoryFlow<*>)

            // Only a Boolean true passes; false, null and any other value are dropped.
            28.toByte() -> if (it == true) upstream.emit(it)

            else -> return collectUpstream(it as Flow<Any?>)
        }
    }
}
