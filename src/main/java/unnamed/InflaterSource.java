/*
 * Decompresses bytes from a buffered source into a caller's buffer with java.util.zip.Inflater,
 * writing straight into buffer segments. read repeats inflate, pulling more input until output
 * appears; it returns -1 once the inflater is finished or needs a dictionary, and throws
 * EOFException if the source runs dry first. inflate hands the source's head segment to the
 * inflater without copying and uses inputRemaining to skip only the consumed bytes from the source
 * after each call. close ends the inflater and closes the source only once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    /**
     * Bytes handed to setInput that have not yet been skipped from the source; zero means no input
     * is pending.
     */
    public int inputRemaining;
    public boolean closed;
    public final BufferedSource source;
    public final Inflater inflater;

    public InflaterSource(BufferedSource bufferedSource, Inflater inflater) {
        this.source = bufferedSource;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer buffer, long j) {
        try {
            do {
                long inflate = inflate(buffer, j);
                if (inflate > 0) {
                    return inflate;
                }
                Inflater inflater = this.inflater;
                // The empty branch means retry: the loop goes round again while the source still
                // has data.
                if (!inflater.finished() && !inflater.needsDictionary()) {
                } else {
                    return -1;
                }
            } while (!this.source.exhausted());
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable th) {
            // Checked exceptions such as EOFException leave through rethrow unchanged, even though
            // read declares none.
            throw rethrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.inflater.end();
        // Set before closing the source, so a repeated close returns early even if source.close
        // threw.
        this.closed = true;
        this.source.close();
    }

    public final long inflate(Buffer buffer, long j) {
        try {
            boolean needsInput;
            Inflater inflater = this.inflater;
            BufferedSource bufferedSource = this.source;
            if (j < 0) {
                CoroutineErrors.failNegative(IndentKt.withPrefix(j, "byteCount < 0: "));
            } else {
                if (this.closed) {
                    CoroutineErrors.fail("closed");
                } else {
                    if (j == 0) {
                        return 0;
                    }
                    // writableSegment(1) guarantees at least one free byte; min caps output at the
                    // space left in the 8192-byte segment, for example limit 8000 and j 1000 give
                    // 192.
                    Segment segment = buffer.writableSegment(1);
                    int min = (int) Math.min(j, 8192 - segment.limit);
                    try {
                        needsInput = inflater.needsInput();
                        // New input is fed only once the inflater has used up the previous input,
                        // and covers the head segment's whole readable range.
                        if (needsInput && !bufferedSource.exhausted()) {
                            Segment segment2 = bufferedSource.buffer.head;
                            int i = segment2.limit;
                            int i2 = segment2.pos;
                            int i3 = i - i2;
                            this.inputRemaining = i3;
                            inflater.setInput(segment2.data, i2, i3);
                        }
                        int inflate = inflater.inflate(segment.data, segment.limit, min);
                        int i4 = this.inputRemaining;
                        // Example: 100 bytes given and getRemaining 30 means 70 were consumed, so
                        // 70 are skipped and inputRemaining drops to 30 for the next call.
                        if (i4 != 0) {
                            int remaining = i4 - inflater.getRemaining();
                            this.inputRemaining -= remaining;
                            bufferedSource.skip(remaining);
                        }
                        if (inflate > 0) {
                            segment.limit += inflate;
                            long j2 = buffer.size;
                            buffer.size = j2 + inflate;
                            return inflate;
                        } else if (segment.pos == segment.limit) {
                            buffer.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                    } catch (DataFormatException e) {
                        // Corrupt compressed data surfaces as an IOException wrapping the
                        // DataFormatException.
                        throw new IOException(e);
                    }
                }
            }
            return 0;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // throws the given throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
