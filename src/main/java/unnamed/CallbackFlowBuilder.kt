/*
 * Wraps a channel-flow builder so that, once the producer block returns, the flow checks that the
 * channel was closed for sending and fails otherwise. create rebuilds the same class with new
 * context, capacity or overflow settings and keeps the block, so re-buffered or fused copies keep
 * the check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

class CallbackFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    /**
     * The parent runs the block first, and the closed state can only be judged after it returns.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)

        // The block has to end with awaitClose, which leaves the channel closed for sending
        if (scope.channel.isClosedForSend) return
        // Throws IllegalStateException into the collector when the block returned while the
        // channel still accepts sends.
        error(
            """
            'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
            Otherwise, a callback/listener may leak in case of external cancellation.
            See callbackFlow API documentation for the details.
        """.trimIndent()
        )
    }
}
