/*
 * Adapts a blocking InputStream into a Source that fills the sink Buffer's tail segment, checking
 * the timeout before each read. Each read call makes at most one InputStream.read and copies no
 * more than fits in a single segment, keeping the segment limit and the buffer size in step.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements Source {
   public final InputStream input;
   public final Timeout timeout;

   public InputStreamSource(InputStream input, Timeout timeout) {
      // Calling getClass on a null input throws NullPointerException, so null is rejected at
      // construction.
      input.getClass();
      this.input = input;
      this.timeout = timeout;
   }

   public final long read(Buffer sink, long byteCount) {
      sink.getClass();
      // A zero-byte request returns at once without touching the stream or the timeout.
      if (byteCount == 0L) {
         return 0L;
      } else if (byteCount >= 0L) {
         try {
            this.timeout.throwIfReached();
            // writableSegment(1) guarantees room for at least one byte. Segments hold 8192 bytes,
            // so the copy is capped by both byteCount and the free room: with a limit of 8000 and
            // a byteCount of 500, at most 192 bytes are read.
            Segment tail = sink.writableSegment(1);
            int available = 8192 - tail.limit;
            int maxToCopy = (int)Math.min(byteCount, (long)available);
            int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
               // At end of stream, an empty tail segment is unlinked and returned to the pool, so
               // the buffer holds no empty segment.
               if (tail.pos == tail.limit) {
                  sink.head = tail.pop();
                  SegmentPool.recycle(tail);
               }

               return -1L;
            } else {
               // limit and size must grow together so the buffer's byte count matches its
               // segments.
               tail.limit += bytesRead;
               sink.size += (long)bytesRead;
               return (long)bytesRead;
            }
         } catch (AssertionError error) {
            // Assertion errors that are flagged as I/O-related become IOException; all others
            // propagate unchanged.
            if (AssertionChecks.isIoRelated(error)) {
               throw sneakyThrow(new IOException(error));
            } else {
               throw error;
            }
         } catch (IOException e) {
            throw sneakyThrow(e);
         }
      } else {
         // Negative counts are reported through illegalArgument, with the count in the message.
         CoroutineErrors.illegalArgument(StringConcat.concat(byteCount, "byteCount < 0: "));
         return 0L;
      }
   }

   public final Timeout timeout() {
      return this.timeout;
   }

   public final void close() throws IOException {
      this.input.close();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("source(");
      InputStream stream = this.input;
      builder.append(stream);
      builder.append(")");
      String result = builder.toString();
      return result;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
