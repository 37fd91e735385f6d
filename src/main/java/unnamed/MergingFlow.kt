/*
 * Implements one Flow whose behavior is picked by a variant byte. The left, right and operator
 * fields hold untyped inputs that each branch casts. The three-argument constructor sets variant 1
 * and stores the first flow in right and the second in left. Collect then passes them to
 * combineFlows in their original first, second order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MergingFlow : Flow<Any?> {

    val variant: Byte

    val left: Any?

    val right: Any?

    constructor(first: Flow<*>, second: Flow<*>, transform: suspend (Any?, Any?) -> Any?) {
        this.variant = 1
        this.right = first
        this.left = second
        this.operator = transform
    }

    val operator: Any?

    constructor(o: Any?, o1: Any?, o2: Any?, b1: Byte) {
        this.variant = b1
        this.left = o
        this.right = o1
        this.operator = o2
    }

    /**
     * Any variant other than 0 or 1 treats left as a ContactFlowProducer, right as a FilterSpec
     * and operator as a List.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.variant.toInt()) {
            0 -> {
                // Emit the initial value first, then forward the upstream flow.
                val holder = NavigationState()
                // Left must be a StateSnapshot, or the cast throws before anything is emitted.
                holder.value = left as StateSnapshot
                collector.emit(holder.value)
                (right as Flow<Any?>).collect(FavoriteSyncFlow(holder, operator as Reducer, collector, 9))
            }
            1 -> {
                MiscUtils.combineFlows(collector, LambdaConstants.ARRAY_FACTORY, SuspendLambda2(operator as suspend (Any?, Any?) -> Any?, null, 4), arrayOf(right as Flow<*>, left as Flow<*>))
            }
            else -> {
                (this.left as ContactFlowProducer).collect(FavoriteSyncFlow(collector, right as FilterSpec, operator as List<*>, 11))
            }
        }
    }
}
