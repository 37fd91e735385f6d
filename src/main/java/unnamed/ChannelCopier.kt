/*
 * Copies chunks from an input channel into a filter's sink, flushing after each chunk, until the
 * channel closes, the source stops or the buffer index goes negative.
 */
package unnamed

import java.nio.channels.Channel

class ChannelCopier(
    private val inputChannel: ChannelInput,
    private val sourceContext: TaskContext,
    private val sinkContext: Request2,
) {
    suspend fun copy(flow: FilterHolder) {
        // use closes the input channel once the loop ends or throws.
        inputChannel.use {
            val sharedSafe = SharedSafe()
            while ((it as Channel).isOpen && ChunkedQueryHelper.isActive(sourceContext) && sharedSafe.bufferIndex >= 0) {
                SinkWriter.writeToSink(flow.filter, ChunkTask(sharedSafe, it, sinkContext, sourceContext, 7))
                flow.filter.flush()
            }
        }
    }
}
