/*
 * Value type holding two 32-bit ints packed into one long, the first in the high half and the
 * second in the low half. Static helpers add, subtract, compare and format packed values without
 * unpacking them into objects.
 */
package unnamed;

public final class PackedIntPair {
    public final long packedValue;

    public PackedIntPair(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean valuesEqual(long first, long second) {
        return first == second;
    }

    public static final long minus(long first, long second) {
        // Each half is subtracted as an int and wraps on overflow without borrowing from the other
        // half; e.g. (1,0) minus (0,1) gives high half 1 and low half stored as 0xffffffff, which
        // reads back as -1.
        return (long) ((int) (first >> 32) - (int) (second >> 32)) << 32
                | (int) (first & 0xffffffffL) - (int) (second & 0xffffffffL) & 0xffffffffL;
    }

    public static final long plus(long first, long second) {
        // Addition follows the same per-half rule, so e.g. low halves 0x7fffffff plus 1 wrap to
        // Integer.MIN_VALUE and the high half is unchanged.
        return (long) ((int) (first >> 32) + (int) (second >> 32)) << 32
                | (int) (first & 0xffffffffL) + (int) (second & 0xffffffffL) & 0xffffffffL;
    }

    public static String packedToString(long packed) {
        // The int casts restore the sign of each half before the two values are joined.
        return TextJoiner.joinPair((int) (packed >> 32), (int) (packed & 0xffffffffL), "(", ", ", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedIntPair) && this.packedValue == ((PackedIntPair) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        String packedToString;
        packedToString = packedToString(this.packedValue);
        return packedToString;
    }
}
