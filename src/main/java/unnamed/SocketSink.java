/*
 * Writes buffered segments to the socket held in connection.second, through that socket's output
 * stream, under a SocketTimeout. write, flush and close each enter the timeout around the blocking
 * call. On exit, a reached deadline becomes a timeout exception, with any IOException that
 * coincides with it as the cause. close shares the AtomicInteger in connection.third: it sets the
 * low bit for the output side and closes the whole socket once the state reaches 3. Checked
 * exceptions leave through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements DataSink {
    public final CornerValues connection;
    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    public SocketSink(CornerValues connection) throws IOException {
        this.connection = connection;
        Socket socket = (Socket) connection.second;
        this.outputStream = socket.getOutputStream();
        this.timeout = new SocketTimeout(socket);
    }

    /**
     * Consumes exactly byteCount bytes from the front of source, one segment per loop pass.
     */
    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        try {
            // Rejects a byteCount outside 0 to source.size before anything is written.
            CoroutineUtils2.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                SocketTimeout timeout = this.timeout;
                // Checked at the top of each pass, so a deadline that has already passed stops the
                // loop before the next write.
                timeout.throwIfReached();
                BufferSegment head = source.head;
                head.getClass();
                // Writes at most the rest of the head segment: with 100 bytes left in it and
                // byteCount 250, toWrite is 100 and the loop carries on with the next segment.
                int toWrite = (int) Math.min(byteCount, head.limit - head.pos);
                timeout.enter();
                try {
                    try {
                        this.outputStream.write(head.data, head.pos, toWrite);
                    } catch (IOException e) {
                        // An IOException thrown after the deadline passed becomes the cause of a
                        // timeout exception.
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                // A write that finished but overran the deadline still fails with a timeout.
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
                // The segment position, byteCount and source.size advance together, so source.size
                // stays equal to the bytes left in its segments.
                int newPos = head.pos + toWrite;
                head.pos = newPos;
                byteCount -= toWrite;
                source.size -= toWrite;
                // A drained head is unlinked and recycled; a partly written segment stays at the
                // head for the next call.
                if (newPos == head.limit) {
                    source.head = head.next();
                    SegmentRecycler.recycle(head);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final IoTimeout getTimeout() {
        return this.timeout;
    }

    /**
     * Flushes under the same timeout rules as write, so a slow flush can end in a timeout
     * exception.
     */
    @Override
    public final void flush() {
        try {
            SocketTimeout timeout = this.timeout;
            timeout.enter();
            try {
                try {
                    this.outputStream.flush();
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Half-closes the output side, or closes the socket when the other side has already closed; a
     * repeated close does nothing.
     */
    @Override
    public final void close() {
        try {
            OutputStream outputStream = this.outputStream;
            CornerValues connection = this.connection;
            SocketTimeout timeout = this.timeout;
            timeout.enter();
            boolean skipped;
            try {
                try {
                    AtomicInteger closeState = (AtomicInteger) connection.third;
                    Socket socket = (Socket) connection.second;
                    closeState.getClass();
                    // The low bit marks the output side as closed; a state of 3 means both sides are closed.
                    int state;
                    // Loops until it either sees the low bit already set or wins compareAndSet, so
                    // concurrent closers set the bit exactly once.
                    while (true) {
                        int current = closeState.get();
                        // Output already marked closed: state 0 tells the code below to skip.
                        if ((current & 1) != 0) {
                            state = 0;
                            break;
                        }
                        state = current | 1;
                        if (closeState.compareAndSet(current, state)) {
                            break;
                        }
                    }
                    if (state == 0) {
                        skipped = true;
                    } else if (state == 3) {
                        // State 3 means the other side closed earlier, so the whole socket is
                        // closed now.
                        socket.close();
                        skipped = false;
                    } else if (!socket.isClosed() && !socket.isOutputShutdown()) {
                        // Pending bytes are flushed before shutdownOutput so they are not lost by
                        // the half-close.
                        outputStream.flush();
                        try {
                            socket.shutdownOutput();
                        } catch (UnsupportedOperationException e) {
                            // When the socket does not support shutdownOutput, closing the stream
                            // is used instead.
                            outputStream.close();
                        }
                        skipped = false;
                    } else {
                        skipped = true;
                    }
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            // A skipped close only leaves the timeout and raises no timeout exception.
            if (skipped) {
                timeout.exit();
                return;
            }
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String toString() {
        return "sink(" + ((Socket) this.connection.second) + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
