package unnamed

import de.calteto.android.base.models.Streamable
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * A [FlowCollector] that hands each emitted value to [collector] after applying [predicate]; [kind] selects how:
 * 0 forwards values while the predicate holds and aborts the flow at the first value that fails it,
 * 1 forwards the transformed value, 2 runs the action and then forwards the value, and any other kind
 * forwards a pair of [Streamable]s whose second item is set and whose first item is missing or
 * fulfils the predicate together with the second.
 */
class FilteringFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val predicate: Function<*>,
    private val kind: Byte = 0
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 0 to 2 cast predicate to a suspending single-argument function; any other kind
        // expects a two-argument function.
        when (kind.toInt()) {
            0 -> {
                if (!(predicate as suspend (Any?) -> Boolean)(value)) {
                    // Stops upstream emission; the value that failed is not forwarded.
                    throw AbortFlowException(this)
                }
                collector.emit(value)
            }
            1 -> collector.emit((predicate as suspend (Any?) -> Any?)(value))
            2 -> {
                (predicate as suspend (Any?) -> Any?)(value)
                collector.emit(value)
            }
            else -> {
                // A null second item always drops the pair, and a null first item accepts it
                // without calling the predicate.
                val pair = value as Pair<Streamable?, Streamable?>
                val one = pair.first
                val two = pair.second
                var accept = false
                if (two != null) {
                    accept = one == null || (predicate as (Streamable, Streamable) -> Boolean)(one, two)
                }
                if (accept) collector.emit(value)
            }
        }
    }
}
