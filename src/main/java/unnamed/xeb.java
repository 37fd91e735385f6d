/*
 * Growable buffer of long values with a separate used size, which builds a web from a trimmed
 * copy.
 */
package unnamed;

import java.util.Arrays;

public final class xeb extends ze8 {
    public long[] values;
    public int size;

    @Override
    public final Object a() {
        // Only the first size entries are copied, so later writes to values do not reach the built
        // object.
        long[] jArrCopyOf = Arrays.copyOf(this.values, this.size);
        return new web(jArrCopyOf);
    }

    @Override
    public final void b(int i) {
        long[] jArr = this.values;
        if (jArr.length < i) {
            // New capacity is the larger of double the length and the request: length 4 with
            // request 5 gives 8, request 20 gives 20.
            int length = jArr.length * 2;
            this.values = Arrays.copyOf(jArr, i < length ? length : i);
        }
    }

    @Override
    public final int d() {
        return this.size;
    }
}
