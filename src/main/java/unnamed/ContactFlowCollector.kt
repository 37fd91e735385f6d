/*
 * Runs one of two collection strategies over the stored flow, chosen by the variant byte. Variant
 * 0 treats the argument as a downstream collector and collects through a FavoriteSyncFlow. Any
 * other variant treats it as a ScopeDelegate and hands the flow to FlowUtils.collectWithAction.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactFlowCollector(val flow: Flow<Any?>, val transform: suspend (Any?, Any?) -> Any?, val variant: Byte) {

    // Variant 0 collects into a downstream collector, variant 1 sends into a producer scope.
    suspend operator fun invoke(value: Any?) {
        when (variant.toInt()) {
            0 -> {
                // The argument must be a FlowCollector when variant is 0, or this cast throws a
                // ClassCastException.
                val collector = value as FlowCollector<Any?>
                // Each call builds a new holder seeded with Sentinel.NONE, so no state carries
                // over between invocations.
                val lastValue = NavigationState()
                lastValue.value = Sentinel.NONE
                val favoriteSyncFlow = FavoriteSyncFlow(lastValue, transform, collector, 4)
                flow.collect(favoriteSyncFlow)
            }
            else -> {
                // Every variant other than 0 lands here, not just 1, so the argument must then be
                // a ScopeDelegate.
                val scope = value as ScopeDelegate
                FlowUtils.collectWithAction(flow, SuspendLambdaDispatcher(transform, ValueHolder(scope), null, 27))
            }
        }
    }
}
