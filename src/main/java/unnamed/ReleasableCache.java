/*
 * releaseAll scans the slot table's control words eight slots at a time, visits slots whose
 * control byte marks them, looks inside Bucket values, and then clears the table.
 */
package unnamed;

public final class ReleasableCache implements Releasable {

    public final SlotTable<Object> entries = new SlotTable<>();
    public boolean enabled = true;
    public boolean dirty;
    public boolean pending;

    public final void releaseAll() {
        SlotTable<Object> slotTable = entries;
        Object[] objArr = slotTable.slots;
        long[] metaArr = slotTable.control;
        // With fewer than two control words there is nothing to scan, and only clear runs.
        int lastGroup = metaArr.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            long foundMask;
            long metaWord;
            int capacity;
            int slotIdx;
            for (; ; group++) {
                metaWord = metaArr[group];
                // A byte's top bit survives in foundMask only when its top bit is set and its
                // lowest bit is clear; a word where all eight bytes are like that equals the mask
                // and is skipped.
                foundMask = ~metaWord << 7 & metaWord & -9187201950435737472L;
                if (foundMask != -9187201950435737472L) {
                    // Every group but the last scans 8 slots and the last scans 7: with lastGroup
                    // 2, groups 0 and 1 give 8 and group 2 gives 7, which ends the scan.
                    capacity = 8 - (~(group - lastGroup) >>> 31);
                    for (slotIdx = 0; slotIdx < capacity; slotIdx++) {
                        // A low byte below 128 selects slot group*8 + slotIdx; shifting right by 8
                        // brings the next control byte into place.
                        if ((metaWord & 255) < 128) {
                            Object value = objArr[(group << 3) + slotIdx];
                            if (value instanceof Bucket) {
                                Bucket bucket = (Bucket) value;
                                Object[] bktArr = bucket.items;
                                int count = bucket.count;
                                int index = 0;
                                Object obj;
                                for (; index < count; index++) {
                                    obj = bktArr[index];
                                }
                            }
                        }
                        metaWord = metaWord >> 8;
                    }
                    if (capacity != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
            }
        }
        // Runs whether or not any slot was visited.
        slotTable.clear();
    }
}
