/*
 * Computes growth capacities for collection builders that subclasses fill through add.
 */
package unnamed;

public abstract class CollectionBuilder {
    /**
     * Grows by about 1.5 times plus one, or to the power of two above the needed size if that is
     * larger; e.g. i=10, i2=20 gives 16, which is below 20, so highestOneBit(19)<<1 = 32. A
     * negative i2 means the count overflowed.
     */
    public static int newCapacity(int i, int i2) {
        if (i2 < 0) {
            CoroutineErrors.fail("cannot store more than MAX_VALUE elements");
            return 0;
        }
        if (i2 <= i) {
            return i;
        }
        int i3 = i + (i >> 1) + 1;
        if (i3 < i2) {
            i3 = Integer.highestOneBit(i2 - 1) << 1;
        }
        // If the growth step overflows and wraps negative, the result is clamped to
        // Integer.MAX_VALUE.
        return i3 < 0 ? Integer.MAX_VALUE : i3;
    }

    public abstract CollectionBuilder add(Object obj);
}
