package unnamed

/**
 * Copies everything read from [source] into both sinks. A failed write cancels the source and
 * closes both sinks with the cause; both sinks are flushed and closed at the end.
 */
class StreamCopier {
    private val source: ReadChannel
    private val firstSink: WriteChannel
    private val secondSink: BufferedWriteChannel

    constructor(
        source: ReadChannel,
        firstSink: WriteChannel,
        secondSink: BufferedWriteChannel
    ) {
        this.source = source
        this.firstSink = firstSink
        this.secondSink = secondSink
    }

    suspend fun copy() {
        try {
            // Copying goes on while at least one sink still accepts writes, so a closed first sink
            // does not stop the second.
            while (!source.isClosedForRead() && (!firstSink.isClosedForWrite() || !secondSink.isClosedForWrite())) {
                ChannelReads.readPacket(source, 4096L).use { byteBuffer ->
                    try {
                        // Each sink gets its own peek of the packet, so the first write does not
                        // use up the bytes the second one needs.
                        ChannelWrites.writePacket(firstSink, byteBuffer.peek())
                        ChannelWrites.writePacket(secondSink, byteBuffer.peek())
                    } catch (e: Throwable) {
                        source.cancel(e)
                        ChannelWrites.close(firstSink, e)
                        ChannelWrites.close(secondSink, e)
                    }
                }
            }
            // A source that closed with an error is rethrown so the outer handler closes both
            // sinks with that cause.
            source.closedCause()?.let {
                throw it
            }
        } catch (e: Throwable) {
            ChannelWrites.close(firstSink, e)
            ChannelWrites.close(secondSink, e)
        } finally {
            // Runs on success and failure alike, so both sinks are always flushed and closed.
            firstSink.flushAndClose()
            secondSink.flushAndClose()
        }
    }
}
