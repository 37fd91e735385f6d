/*
 * Runs one of two owner routines, chosen by variant. Variant 0 waits for the ready gate, then
 * collects conflated source updates. Any other value returns an existing FileState, or else
 * prepares and loads the owner.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

class FlowCollectingLoader(
        val owner: BasicAuthOwner,
        val variant: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0.toByte() -> {
                owner.ready.gate.waitOpen()
                owner.source().updates().conflate().collect(FlowCollector3(12.toByte(), owner))
                return Unit
            }
            else -> {
                val status = owner.status
                if (status.current() is FileState) {
                    return status.current()
                }
                try {
                    owner.prepare()
                } catch (e: Throwable) {
                    // A throwing prepare() ends the call here with a Failure holding -1 and the
                    // exception, so load is never reached.
                    return Failure(-1, e)
                }
                return owner.load(false)
            }
        }
    }
}
