/*
 * Runs the stored producer on each call, giving it a StateProducerScope built from state and the
 * calling scope's coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CollectingContinuation(
    @JvmField val producer: suspend (StateProducerScope) -> Unit,
    @JvmField val state: ProducedState,
    @JvmField val kind: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        producer.invoke(StateProducerScope(state, scope.coroutineContext))
    }
}
