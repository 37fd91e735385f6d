/*
 * Indexes the samples of one track as parallel arrays of offsets, sizes, times and flags, all with
 * one entry per sample. floorIndex and ceilIndex map a time in microseconds to a sample position.
 * When timesUs is already ascending, they hand the work to MathUtils. Otherwise they binary search
 * through sortedIndices, a permutation that lists positions in time order. The constructor checks
 * that the arrays line up and marks the last sample's flags.
 */
package unnamed;

public final class SampleTimeIndex {
    public final TrackInfo format;
    public final long[] offsets;
    public final int[] sizes;
    public final int maxSize;
    public final long[] timesUs;
    public final int[] flags;
    public final int[] sortedIndices;
    public final boolean timestampsSorted;
    public final int length;
    public final long durationUs;

    /**
     * The arrays are stored by reference, not copied, so later changes by the caller show through.
     * The flags array is also written by this constructor.
     */
    public SampleTimeIndex(TrackInfo j6b, long[] longs, int[] ints, int _maxSize, long[] durationsUs, int[] flags, int[] sortedIndices, boolean timestampsSorted, long durationUs, int length) {
            this.format = j6b;
            this.offsets = longs;
            this.sizes = ints;
            this.maxSize = _maxSize;
            this.timesUs = durationsUs;
            this.flags = flags;
            this.sortedIndices = sortedIndices;
            this.timestampsSorted = timestampsSorted;
            this.durationUs = durationUs;
            this.length = length;

        // The offsets, sizes and flags arrays must each have as many entries as timesUs. Otherwise
        // checkArgument rejects the construction.
        FlowKt2.checkArgument(ints.length == durationsUs.length);
        FlowKt2.checkArgument(longs.length == durationsUs.length);
        FlowKt2.checkArgument(flags.length == durationsUs.length);
            // An empty flags array is left untouched. For a non-empty one, the constant is ORed
            // into the last entry so its other flag bits survive, and the change lands in the
            // caller's array.
            int l = flags.length;
            if (l > 0) {
                // set the marker bit on the last entry
                int index = l - 1;
                flags[index] = flags[index] | 536870912;
            }
        }

    // when timesUs is unsorted, the binary search walks it in the order given by sortedIndices
    public final int floorIndex(long timeUs) {
        int low = 0;
        // An empty index returns -1 without searching.
        if (this.timesUs.length > 0) {
            if (timestampsSorted) {
                return MathUtils.binarySearchFloor(this.timesUs, timeUs, false);
            } else {
                // The unsorted path requires sortedIndices to order timesUs ascending. The search
                // runs over positions in sortedIndices, not over raw sample positions.
                int high = sortedIndices.length-1;
                int candidateIndex = -1;
                while (low <= high) {
                    int mid = Arithmetic.midpoint(high, low, 2, low);
                    // A time at or below the target records mid as the best candidate so far and
                    // moves right to look for a later one. The loop ends on the last sorted
                    // position whose time is not above timeUs.
                    if (this.timesUs[this.sortedIndices[mid]] <= timeUs) {
                        low = mid + 1;
                        candidateIndex = mid;
                    } else {
                        high = mid-1;
                    }
                }

                // -1 means every sample is later than timeUs. For example, timesUs {30, 10, 20}
                // with timeUs 5 returns -1.
                if (candidateIndex == -1) {
                    return -1;
                }
                long candidateTime = this.timesUs[this.sortedIndices[candidateIndex]];
                // On an exact hit, the walk moves back to the first sorted entry with that time,
                // so duplicates resolve to the earliest one in sorted order.
                if (candidateTime == timeUs) {
                    while (candidateIndex > 0 && this.timesUs[this.sortedIndices[candidateIndex-1]] == candidateTime) {
                        candidateIndex -= 1;
                    }
                }
                // The sorted position is mapped back to a sample position. For example, timesUs
                // {30, 10, 20} with sortedIndices {1, 2, 0} and timeUs 25 finds 20 at sorted
                // position 1 and returns 2.
                return this.sortedIndices[candidateIndex];

            }
        }
        return -1;
    }

    /**
     * Mirrors floorIndex but finds the earliest sample at or after timeUs. It returns -1 when the
     * index is empty or every sample is earlier.
     */
    public final int ceilIndex(long timeUs) {
        int low = 0;
        if (this.timesUs.length > 0) {
            if (timestampsSorted) {
                return MathUtils.binarySearchCeil(this.timesUs, timeUs, true);
            } else {
                int high = sortedIndices.length-1;
                int candidateIndex = -1;
                while (low <= high) {
                    int mid = Arithmetic.midpoint(high, low, 2, low);
                    // A time at or above the target becomes the candidate and the search moves
                    // left. The loop ends on the first sorted position not below timeUs.
                    if (this.timesUs[this.sortedIndices[mid]] >= timeUs) {
                        high = mid -1;
                        candidateIndex = mid;
                    } else {
                        low = mid+1;
                    }
                }

                // For example, timesUs {30, 10, 20} with sortedIndices {1, 2, 0} and timeUs 15
                // finds 20 and returns 2, while timeUs 35 returns -1.
                if (candidateIndex == -1) {
                    return -1;
                }
                long candidateTime = this.timesUs[this.sortedIndices[candidateIndex]];
                // On an exact hit, the walk moves forward to the last equal time in sorted order,
                // the opposite of floorIndex, which moves to the first.
                if (candidateTime == timeUs) {
                    while (candidateIndex < sortedIndices.length-1 && this.timesUs[this.sortedIndices[candidateIndex+1]] == candidateTime) {
                        candidateIndex += 1;
                    }
                }
                return this.sortedIndices[candidateIndex];
            }
        }
        return -1;
    }
}
