package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SafeFlowCollector(
    val delegate: FlowCollector<Any?>,
    val action: suspend FlowCollector<Any?>.() -> Unit
) : FlowCollector<Any?> {

    // Runs the action on a guarded collector, then the action of a wrapped collector of the same kind.
    suspend fun runAction() {
        // The guarded collector wraps the delegate with the current coroutine context; it is
        // always released, even when the action throws.
        val guarded = GuardedCollector(delegate, coroutineContext)
        try {
            guarded.action()
        } finally {
            guarded.releaseIntercepted()
        }
        // Nested wrappers run their actions in turn, outermost first.
        if (delegate is SafeFlowCollector) {
            delegate.runAction()
        }
    }

    override suspend fun emit(value: Any?) {
        delegate.emit(value)
    }
}
