/*
 * Orders entries by rank alone, lowest first; payload and enabled play no part, so two entries of
 * equal rank compare as 0.
 */
package unnamed;

public final class PrioritizedEntry implements Comparable {
    public final short rank;
    public final ValueHandle payload;
    public final boolean enabled;

    public PrioritizedEntry(int i, ValueHandle valueHandle, boolean z) {
        // The cast keeps only the low 16 bits, so 40000 is stored as -25536.
        this.rank = (short) i;
        this.payload = valueHandle;
        this.enabled = z;
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedEntry prioritizedEntry = (PrioritizedEntry) obj;
        return this.rank - prioritizedEntry.rank;
    }
}
