/*
 * Answers seek requests from tables of times and matching byte positions, kept in two SparseArrays
 * keyed by track id. getSeekPoints reads both tables for this.id, falls back to the first stored
 * entry of each array when either lookup is missing, then picks one index and returns the same
 * point as both the before and the after seek point.
 */
package unnamed;

import android.util.SparseArray;

public final class ChunkIndexSeekMap implements SeekMap2 {
    public final long durationUs;
    public final int id;
    public final SparseArray positionArrays;
    public final long defaultPosition;
    public final SparseArray timeUsArrays;

    public ChunkIndexSeekMap(SparseArray sparseArray, SparseArray sparseArray2, long j, long defaultPosition, int i) {
        this.timeUsArrays = sparseArray;
        this.positionArrays = sparseArray2;
        this.durationUs = j;
        this.defaultPosition = defaultPosition;
        this.id = i;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        SparseArray sparseArray = this.timeUsArrays;
        int i = this.id;
        long[] jArr = (long[]) sparseArray.get(i);
        SparseArray sparseArray2 = this.positionArrays;
        long[] jArr2 = (long[]) sparseArray2.get(i);
        if (jArr == null || jArr2 == null) {
            jArr = (long[]) sparseArray.get(i);
            jArr2 = (long[]) sparseArray2.get(i);
            if (jArr == null || jArr2 == null) {
                jArr = (long[]) sparseArray.valueAt(0);
                jArr2 = (long[]) sparseArray2.valueAt(0);
            }
        }
        // An empty table, or a request earlier than the first time, maps to time 0 at
        // defaultPosition; e.g. with times [500, 1000] a request for 200 returns (0,
        // defaultPosition).
        if (jArr.length == 0 || j < jArr[0]) {
            SeekPoint seekPoint = new SeekPoint(0L, this.defaultPosition);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // The single index found in the time table also indexes the position table, so both arrays
        // must be aligned and of equal length.
        int s = SearchUtil.binarySearchFloor(jArr, j, true);
        SeekPoint seekPoint2 = new SeekPoint(jArr[s], jArr2[s]);
        return new SeekPoints(seekPoint2, seekPoint2);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
