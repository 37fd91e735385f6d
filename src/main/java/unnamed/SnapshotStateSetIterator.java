/*
 * Iterates a SnapshotStateSet through an underlying iterator and detects concurrent modification
 * by comparing the modification count of the set's current state record. The count is read at
 * construction and checked in next and remove. The iterator reads one element ahead, so hasNext
 * only tests the prefetched value, and a null element is indistinguishable from the end. remove
 * deletes the last returned element through the set, then re-reads the count so its own change
 * does not trip the check.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Iterator;

public final class SnapshotStateSetIterator implements Iterator, MutableIteratorMarker {
    public final SnapshotStateSet set;
    public final Iterator iterator;

    /**
     * Count seen at construction or after this iterator's own remove; any other change to the set
     * makes next and remove throw.
     */
    public int modificationCount;
    /**
     * Element most recently returned by next; null means remove has nothing to act on.
     */
    public Object lastValue;
    /**
     * Prefetched element that next will return; null marks the end.
     */
    public Object nextValue;

    public SnapshotStateSetIterator(SnapshotStateSet set, Iterator iterator) {
        this.set = set;
        this.iterator = iterator;

        TimedValue firstStateRecord = set.getFirstStateRecord();
        firstStateRecord.getClass();
        SnapshotIdAllocator snapshot = (SnapshotIdAllocator) StateRecords.current((SnapshotIdAllocator) firstStateRecord);

        modificationCount = snapshot.modificationCount;

        // nextValue is still null at this point, so lastValue starts out null and an immediate
        // remove throws.
        this.lastValue = nextValue;
        this.nextValue = iterator.hasNext() ? iterator.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextValue != null;
    }

    @Override
    public final Object next() {
        TimedValue firstStateRecord = this.set.getFirstStateRecord();
        firstStateRecord.getClass();

        SnapshotIdAllocator record = (SnapshotIdAllocator) StateRecords.current((SnapshotIdAllocator) firstStateRecord);

        // The prefetch advances only after the count check passes; a mismatch throws through
        // throwConcurrentModification.
        if (record.modificationCount == this.modificationCount) {
            this.lastValue = this.nextValue;
            this.nextValue = this.iterator.hasNext() ? this.iterator.next() : null;

            Object lastValue = this.lastValue;
            if (lastValue != null) {
                return lastValue;
            } else {
                // Calling next past the end reaches this throw.
                ResponseParser.throwIllegalState();
                return null;
            }
        } else {
            AirshipLogger.throwConcurrentModification();
            return null;
        }
    }

    @Override
    public final void remove() {
        TimedValue firstStateRecord = this.set.getFirstStateRecord();
        firstStateRecord.getClass();
        SnapshotIdAllocator snapshot = (SnapshotIdAllocator) StateRecords.current((SnapshotIdAllocator) firstStateRecord);

        if (snapshot.modificationCount == this.modificationCount) {
            Object lastValue = this.lastValue;
            if (lastValue != null) {
                SnapshotStateSet set = this.set;
                set.remove(lastValue);
                // Cleared so that a second remove without another next throws.
                this.lastValue = null;

                TimedValue firstStateRecord1 = set.getFirstStateRecord();
                firstStateRecord1.getClass();
                SnapshotIdAllocator updated = (SnapshotIdAllocator) StateRecords.current((SnapshotIdAllocator) firstStateRecord1);

                // Re-reading the count after this iterator's own removal keeps the next check from
                // reporting it as a concurrent change.
                this.modificationCount = updated.modificationCount;
            } else {
                ResponseParser.throwIllegalState();
            }
        } else {
            AirshipLogger.throwConcurrentModification();
        }
    }
}
