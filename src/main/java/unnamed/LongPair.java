/*
 * Immutable pair of two longs compared by value, with ZERO as a shared pair whose parts are both
 * zero.
 */
package unnamed;

public final class LongPair {
    public static final LongPair ZERO = new LongPair(0L, 0L);
    public final long first;
    public final long second;

    public LongPair(final long first, final long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LongPair) {
            final LongPair longPair = (LongPair)o;
            // The first parts are compared through PackedValue.areEqual and the second parts with
            // plain ==.
            if (PackedValue.areEqual(this.first, longPair.first)) {
                if (this.second == longPair.second) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Combines the parts as 31 * hash(first) + hash(second). For the pair (1, 2) that is 31 +
        // 2 = 33.
        return Long.hashCode(this.second) + Long.hashCode(this.first) * 31;
    }
}
