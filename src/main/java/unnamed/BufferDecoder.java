/*
 * Records a read window over a source: it keeps the source and listener, notes the start position,
 * and moves the source buffer forward by size bytes.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferDecoder extends BufferBase implements ReadableBuffer  {
    @Override
    public final void read(BufferSource source, ByteBuffer buffer, long size, ReadListener listener) {
        source.currentPosition();
        buffer.remaining();
        buffer.remaining();
        this.source = source;
        this.startPosition = source.currentPosition();
        // Example: a current position of 10 and a size of 6 give an end of 16. The end is narrowed
        // to int for Buffer.position, and endPosition is then read back from the source.
        long end = size + source.currentPosition();
        ((Buffer)(ByteBuffer)source.buffer).position((int)end);
        this.endPosition = source.currentPosition();
        this.listener = listener;
    }
}
