package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class TransformedFlow(
    val source: Flow<Any?>,
    val transform: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
    val stateIndex: Byte,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (stateIndex == 0.toByte()) {
            try {
                source.collect(collector)
            } catch (cause: Throwable) {
                // The transform sees the failure before it is rethrown, so downstream collectors
                // still receive the original exception.
                FailureWrapper(cause).invokeSafely(transform, cause)
                throw cause
            }
            // After normal completion the transform may still emit through a checked collector
            val checkedCollector = ContextCheckingCollector(collector, coroutineContext)
            // The intercepted state is released even if the transform throws.
            try {
                transform(checkedCollector, null)
            } finally {
                checkedCollector.releaseIntercepted()
            }
        } else {
            // A non-null result is the failure that ended the collection
            val cause = source.collectCatching(collector)
            // Only a failed collection reaches the transform here; a normal completion never
            // invokes it.
            cause?.let { transform(collector, it) }
        }
    }
}
