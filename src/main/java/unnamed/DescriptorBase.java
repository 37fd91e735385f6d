/*
 * Abstract descriptor that holds an index, a table and a slot, and caches the table entry at that
 * slot when it is constructed.
 */
package unnamed;

public abstract class DescriptorBase {

    public final int index;

    public final DescriptorTable table;

    public final int slot;

    public final ScoredPriority entry;

    public DescriptorBase(int index, DescriptorTable table, int slot) {
        this.index = index;
        this.table = table;
        this.slot = slot;
        // The entry is read once; a slot outside the entries array throws
        // ArrayIndexOutOfBoundsException.
        this.entry = table.entries[slot];
    }

    public boolean matches(DescriptorBase other) {
        // Only DescriptorImpl instances are accepted; the base never reports a match.
        DescriptorImpl descriptor = (DescriptorImpl) other;
        return false;
    }

    public abstract int computeSize();
}
