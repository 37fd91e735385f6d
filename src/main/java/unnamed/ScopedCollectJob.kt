/*
 * Writes a fetched count into state before checking whether the scope is closed, so even a closed
 * scope gets the count. It then runs a ScopedTask in the scope's context and, when notify is set,
 * posts a HeaderEntry holding the payload hash (0 for null), the count and the payload.
 */
package unnamed

public class ScopedCollectJob(
    private val state: IndentState, private val host: StateMachine, private val payload: Any?, private val notify: Boolean
) : suspend (ClosableScope) -> Unit {

    override suspend fun invoke(scope: ClosableScope) {
        state.value = host.countSource().fetchCount()
        if (scope.closed.get()) {
            error("This scope has already been closed.")
        }
        ProxyDispatcher.runIn(scope.context, ScopedTask(scope, payload, null, 0.toByte()))
        if (notify) {
            host.events.post(HeaderEntry(payload?.hashCode() ?: 0, state.value, payload))
        }
    }
}
