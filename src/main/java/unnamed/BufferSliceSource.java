/*
 * Exposes a ByteBuffer as a chunked source. The constructor takes a slice, so reads cover only the
 * bytes between the buffer's position and its limit at construction time. Each read raises the
 * slice's limit by at most the requested count and hands the slice to the sink. Once the slice
 * position reaches its capacity, read returns -1.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSliceSource implements ChunkSource {
    public final ByteBuffer buffer;
    public final int capacity;

    @Override
    public final long read(ByteSink sink, long byteCount) {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.position() == this.capacity) {
            return -1L;
        }
        // Example: position 10, byteCount 100 and capacity 50 give 110, which is clamped to 50, so
        // at most 40 bytes are offered.
        int limit = (int) (byteBuffer.position() + byteCount);
        int i = this.capacity;
        if (limit > i) {
            limit = i;
        }
        byteBuffer.limit(limit);
        return sink.write(byteBuffer);
    }

    @Override
    public final void close() {
    }

    @Override
    public final ReadTimeout timeout() {
        return ReadTimeout.NONE;
    }

    public BufferSliceSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
        this.capacity = this.buffer.capacity();
    }
}
