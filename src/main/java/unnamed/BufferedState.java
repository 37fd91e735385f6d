/*
 * Groups a source, a sink and a 64-byte SegmentBuffer with three status flags, all false at
 * construction.
 */
package unnamed;

public final class BufferedState {
    public final SegmentBuffer buffer;
    public final Source2 source;
    public final ByteSink sink;
    public boolean closed;
    public boolean finished;
    public boolean failed;

    public BufferedState(Source2 source, ByteSink sink) {
        this.source = source;
        this.sink = sink;
        byte[] data = new byte[64];
        this.buffer = new SegmentBuffer(data, 64);
    }
}
