/*
 * Reads a body of known length from a delegate source, counting bytes down and never asking for
 * more than remain. Reaching zero ends the stream as complete, both in the constructor for an
 * empty body and right after the last read. Running out of delegate data first cancels the
 * connection, ends the stream with a protocol error and throws ProtocolException. Closing early
 * tries to discard the unread remainder and cancels the connection if that fails.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends ForwardingSource {

    public final StreamOwner owner;
    /**
     * Counts down from the declared length; 0 means the whole body has been delivered.
     */
    public long bytesRemaining;

    public FixedLengthSource(StreamOwner streamOwner, Source delegate, long bytesRemaining) {
        super(streamOwner, delegate);
        this.owner = streamOwner;
        this.bytesRemaining = bytesRemaining;
        if (bytesRemaining == 0) {
            endStream(Completion.COMPLETE);
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            sink.getClass();
            if (byteCount >= 0L) {
                if (!this.closed) {
                    long remaining = this.bytesRemaining;
                    if (remaining == 0L) {
                        // Once the declared length is used up, -1 signals end of stream without
                        // touching the delegate.
                        return -1L;
                    }
                    // Capping the request keeps bytes beyond this body unread; with 10 remaining
                    // and byteCount 8192, only 10 are requested.
                    long read = super.read(sink, Math.min(remaining, byteCount));
                    if (read == -1L) {
                        this.owner.connection.cancel();
                        ProtocolException exception = new ProtocolException("unexpected end of stream");
                        endStream(StreamOwner.PROTOCOL_ERROR);
                        throw exception;
                    }
                    if ((this.bytesRemaining -= read) == 0L) {
                        endStream(Completion.COMPLETE);
                    }
                    return read;
                }
                StreamThumbnailTask.failWithMessage("closed");
                return 0L;
            }
            StreamThumbnailTask.logError(MessageText.withValue(byteCount, "byteCount < 0: "));
            return 0L;
        } catch (Throwable th) {
            // The caught Throwable is rethrown as is, checked exceptions included, so
            // ProtocolException reaches the caller unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.bytesRemaining != 0) {
            TimeZone timeZone = Timeouts.timeZone;
            TimeUnit.MILLISECONDS.getClass();
            boolean discarded = false;
            try {
                // lets the IOException catch compile; the discard call does not declare it
                if (false) {
                    throw (IOException) null;
                }
                discarded = Timeouts.discard(this, 100);
            } catch (IOException e) {
            }
            if (!discarded) {
                this.owner.connection.cancel();
                endStream(StreamOwner.PROTOCOL_ERROR);
            }
        }
        this.closed = true;
    }

    /**
     * Type erasure lets this throw any Throwable undeclared; the return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
