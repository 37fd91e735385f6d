/*
 * Combines several flows into snapshots of their latest values. Each flow is collected in its own
 * coroutine on outer, which posts (index, value) pairs to one channel; the last coroutine to
 * finish closes it. merge takes one pair per round, drains further ready pairs without suspending,
 * and once every slot has a value calls collector after each round.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowMerger(private val flows: Array<Flow<Any?>>,
                 private val transform: () -> Array<Any?>?,
                 private val collector: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
                 private val scope: FlowCollector<Any?>) {
    suspend fun merge(outer: CoroutineScope) {
        val length = flows.size
        // With no flows, returns at once and emits nothing.
        if (length == 0) return
        val values = arrayOfNulls<Any>(length)
        values.fill(UNSET)
        val channel = Channel<IndexedValue<Any?>>(length)
        val remaining = AtomicInteger(length)
        for (i in 0 until length) {
            outer.launch {
                flows[i].collect { channel.send(IndexedValue(i, it)) }
                // Only the coroutine whose decrement reaches zero closes the channel, which ends
                // the receive loop below.
                if (remaining.decrementAndGet() == 0) channel.close()
            }
        }
        // Round in which each slot last received a value; pending values are drained
        // until a slot repeats within the same round.
        val lastEpoch = ByteArray(length)
        var epoch: Byte = 0
        var count = length
        while (true) {
            epoch = (epoch + 1).toByte()
            // Suspends for the next pair; once the channel is closed and empty, merge returns.
            var pair = channel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = pair.index
                val previous = values[index]
                values[index] = pair.value
                if (previous === UNSET) {
                    count--
                }
                if (lastEpoch[index] == epoch) break
                lastEpoch[index] = epoch
                pair = channel.tryReceive().getOrNull() ?: break
            }
            if (count == 0) {
                val result = transform.invoke()
                if (result == null) collector(scope, values)
                else {
                    // A non-null transform array gets a copy; with null, collector gets values
                    // itself, which later rounds keep overwriting.
                    values.copyInto(result)
                    collector(scope, result)
                }
            }
        }
    }

    private companion object {
        // Marks a slot that has not received a value yet.
        val UNSET = Any()
    }
}
