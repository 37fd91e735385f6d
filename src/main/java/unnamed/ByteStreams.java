/*
 * Reads a whole InputStream into one byte array. readAllBytes fills a queue of chunks whose sizes
 * keep growing, and assembleChunks then copies the first n bytes of those chunks, in queue order,
 * into a single array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams{
    public static final int ZERO;

    static {
        ZERO = 0;
        new DiscardingOutputStream((byte) 1);
    }

    // Reads in growing chunks up to 2147483639 (Integer.MAX_VALUE - 8) bytes.
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // getClass is called only for its null check, so a null stream throws NullPointerException
        // before anything is allocated.
        inputStream.getClass();
        ArrayDeque<byte[]> arrayDeque = new ArrayDeque<byte[]>(20);
        int highestOneBit = Integer.highestOneBit(0);
        // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes, which is below the
        // 8192 cap.
        int bufferSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
        int total = 0;
        while (total < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - total);
            byte[] chunk = new byte[chunkSize];
            arrayDeque.add(chunk);
            int offset = 0;
            while (offset < chunkSize) {
                int read = inputStream.read(chunk, offset, chunkSize - offset);
                if (read == -1) {
                    return ByteStreams.assembleChunks(total, arrayDeque);
                }
                offset += read;
                total += read;
            }
            // Sizes quadruple while under 4096 and double after that: 128, 512, 2048, 8192, 16384
            // and so on. The product is taken as a long before clampToInt.
            bufferSize = ResultKt.clampToInt((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
        }
        // At the cap, reading one more byte tells an input that is exactly at the limit apart from
        // a larger one; only the larger input throws.
        if (inputStream.read() != -1) throw new OutOfMemoryError("input is too large to fit in a byte array");
        return ByteStreams.assembleChunks(2147483639, arrayDeque);
    }

    /**
     * Returns the first chunk as is when it holds exactly n bytes. Otherwise copyOf resizes it and
     * the later chunks fill the rest. Example with n=300 and chunks of 128 and 512: copyOf gives
     * 300 bytes, 172 remain, and 172 bytes are copied from the second chunk at offset 128. For
     * empty input there is one 128-byte chunk with n=0, so copyOf gives an empty array and the
     * loop is skipped.
     */
    public static byte[] assembleChunks(int n, ArrayDeque<byte[]> arrayDeque) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] byArray = arrayDeque.remove();
        int n2 = byArray.length;
        if (n2 == n) {
            return byArray;
        }
        byArray = Arrays.copyOf(byArray, n);
        n2 = n - n2;
        while (n2 > 0) {
            byte[] byArray2 = arrayDeque.remove();
            int n3 = Math.min(n2, byArray2.length);
            System.arraycopy(byArray2, 0, byArray, n - n2, n3);
            n2 -= n3;
        }
        return byArray;
    }
}
