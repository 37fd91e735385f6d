/*
 * Track output that discards everything: format and metadata are ignored, and sample bytes are
 * consumed without being kept.
 */
package unnamed;

public final class ScratchTrackOutput implements TrackOutputSink {
    public final byte[] scratchBuffer = new byte[4096];

    @Override
    public final void format(androidx.media3.common.b bVar) {
    }

    @Override
    public final int sampleData(ByteReader reader, int i, boolean z) {
        byte[] bArr = scratchBuffer;
        // Reads at most 4096 bytes per call into the reused scratch buffer. A request for 10000
        // bytes consumes up to 4096 and returns the count read.
        int read = reader.read(bArr, 0, Math.min(bArr.length, i));
        if (read != -1) {
            return read;
        }
        // At end of input, -1 is returned only when z allows it; otherwise
        // CoroutineErrors.throwEndOfInput is called.
        if (z) {
            return -1;
        }
        CoroutineErrors.throwEndOfInput();
        return 0;
    }

    @Override
    public final void sampleData(ParsableBuffer buffer, int i, int i2) {
        // For buffered data, advancing the read position past i bytes is enough to discard it.
        buffer.skipBytes(i);
    }

    @Override
    public final void sampleMetadata(long j, int i, int i2, int i3, ByteArrayKey byteArrayKey) {
    }
}
