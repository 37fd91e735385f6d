/*
 * Holds an immutable snapshot of two groups, each made of a timestamp, key, count and value, plus
 * two further timestamps, and compares snapshots by value. equals and hashCode cover the same ten
 * fields, so equal snapshots always hash alike and can be used as map keys or compared to detect a
 * change.
 */
package unnamed;

import java.util.Objects;

public final class DualWindowState {
    public final long firstTimestamp;
    public final StateKey firstKey;
    public final int firstCount;
    public final StateValue firstValue;

    public final long secondTimestamp;
    public final StateKey secondKey;
    public final int secondCount;
    public final StateValue secondValue;

    public final long thirdTimestamp;
    public final long fourthTimestamp;

    public DualWindowState(long firstTimestamp, StateKey firstKey, int firstCount, StateValue firstValue,
                    long secondTimestamp, StateKey secondKey, int secondCount, StateValue secondValue,
                    long thirdTimestamp,
                    long fourthTimestamp) {
        this.firstTimestamp = firstTimestamp;
        this.firstKey = firstKey;
        this.firstCount = firstCount;
        this.firstValue = firstValue;

        this.secondTimestamp = secondTimestamp;
        this.secondKey = secondKey;
        this.secondCount = secondCount;
        this.secondValue = secondValue;

        this.thirdTimestamp = thirdTimestamp;
        this.fourthTimestamp = fourthTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || DualWindowState.class != other.getClass()) {
            return false;
        } else {
            DualWindowState z = (DualWindowState) other;
            // Counts and timestamps compare with ==. firstKey is dereferenced directly, so the
            // receiver's firstKey must be non-null. The other three reference fields go through
            // Objects.equals and may be null on either side.
            return firstTimestamp == z.firstTimestamp && firstCount == z.firstCount &&
                    secondTimestamp == z.secondTimestamp && secondCount == z.secondCount &&
                    thirdTimestamp == z.thirdTimestamp && fourthTimestamp == z.fourthTimestamp &&
                    firstKey.equals(z.firstKey) &&
                    Objects.equals(firstValue, z.firstValue) &&
                    Objects.equals(secondKey, z.secondKey) &&
                    Objects.equals(secondValue, z.secondValue);
        }
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and accepts null for every field, with the fields in
        // the same order as the constructor.
        return Objects.hash(firstTimestamp, firstKey, firstCount, firstValue,
                secondTimestamp, secondKey, secondCount, secondValue,
                thirdTimestamp, fourthTimestamp);
    }
}
