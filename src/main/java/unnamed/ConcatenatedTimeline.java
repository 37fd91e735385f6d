/*
 * Presents a list of child timelines as one timeline, with one window per child and the children's
 * periods laid end to end in a single global period numbering. The constructor builds three lookup
 * tables in two passes: each child's first global period index, the owning window of every global
 * period, and a map from period uid to global index. Every other method resolves a global period
 * index to its child and local index through these tables, then reads that child's data. A child
 * with no periods still gets exactly one placeholder period, so every window owns at least one
 * period.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline extends Timeline {
    /**
     * Children in window order; window index i is child i.
     */
    public final ItemList childTimelines;
    /**
     * Global index of each child's first period, a running total of the period counts before it.
     */
    public final int[] firstPeriodIndices;
    /**
     * Maps each period uid to its global index; when two periods share a uid, the later one
     * overwrites the earlier.
     */
    public final HashMap periodIndexByUid;
    /**
     * Owning window (child) index for each global period index; its length is the total period
     * count.
     */
    public final int[] windowIndexByPeriod;

    public ConcatenatedTimeline(List childTimelines) {
        int childCount = childTimelines.size();
        this.childTimelines = ItemList.copyOf(childTimelines);
        this.firstPeriodIndices = new int[childCount];
        int periodCount = 0;
        for (int i = 0; i < childCount; i++) {
            ChildTimeline childTimeline = (ChildTimeline) childTimelines.get(i);
            this.firstPeriodIndices[i] = periodCount;
            // A child with an empty period list counts as one period. Example: children with 2, 0
            // and 3 periods give firstPeriodIndices {0, 2, 3} and a total of 6.
            periodCount += childTimeline.periods.isEmpty() ? 1 : childTimeline.periods.size();
        }
        this.windowIndexByPeriod = new int[periodCount];
        this.periodIndexByUid = new HashMap();
        int i2 = 0;
        int period = 0;
        // Second pass fills the per-period tables; for the 2, 0, 3 example windowIndexByPeriod
        // becomes {0, 0, 1, 2, 2, 2}.
        while (i2 < childCount) {
            ChildTimeline childTimeline2 = (ChildTimeline) childTimelines.get(i2);
            for (int j = 0; j < (childTimeline2.periods.isEmpty() ? 1 : childTimeline2.periods.size()); j++) {
                this.periodIndexByUid.put(childTimeline2.getUidOfPeriod(j), Integer.valueOf(period));
                this.windowIndexByPeriod[period] = i2;
                period++;
            }
            i2++;
        }
    }

    @Override
    public final int getWindowCount() {
        return this.childTimelines.size();
    }

    @Override
    public final int getPeriodCount() {
        return this.windowIndexByPeriod.length;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        Integer index = (Integer) this.periodIndexByUid.get(uid);
        if (index == null) {
            // Unknown uids report -1 instead of throwing.
            return -1;
        }
        return index.intValue();
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int windowIndex = this.windowIndexByPeriod[periodIndex];
        // Local index within the child. Example: global period 4 in the 2, 0, 3 layout maps to
        // window 2 and local index 4 - 3 = 1.
        int periodIndexInChild = periodIndex - this.firstPeriodIndices[windowIndex];
        ChildTimeline childTimeline = (ChildTimeline) this.childTimelines.get(windowIndex);
        ItemList itemList = childTimeline.periods;
        if (itemList.isEmpty()) {
            // Placeholder period for a child without periods: the child uid is passed twice, with
            // durationUs + positionInFirstPeriodUs and the negated first-period position.
            Object placeholderId = childTimeline.uid;
            long j = childTimeline.positionInFirstPeriodUs;
            period.set(placeholderId, placeholderId, windowIndex, childTimeline.durationUs + j, -j, AdPlaybackState.NONE, childTimeline.isPlaceholder);
        } else {
            ChildPeriod childPeriod = (ChildPeriod) itemList.get(periodIndexInChild);
            // A real period gets a Pair of child uid and period uid, which stays distinct when two
            // children hold equal period uids.
            period.set(childPeriod.uid, Pair.create(childTimeline.uid, childPeriod.uid), windowIndex, childPeriod.durationUs, childTimeline.periodPositionUs[periodIndexInChild], childPeriod.adPlaybackState, childPeriod.isPlaceholder);
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object uid, Period period) {
        Integer index = (Integer) this.periodIndexByUid.get(uid);
        // An unknown uid gives a null Integer, and unboxing it here throws NullPointerException.
        getPeriod(index, period, true);
        return period;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        ChildTimeline childTimeline = (ChildTimeline) this.childTimelines.get(windowIndex);
        int firstPeriodIndex = this.firstPeriodIndices[windowIndex];
        // The last period equals the first for a child with no periods, matching its single
        // placeholder.
        int lastPeriodIndex = childTimeline.periods.isEmpty() ? firstPeriodIndex : (firstPeriodIndex + childTimeline.periods.size()) - 1;
        window.set(childTimeline.uid, childTimeline.manifest, childTimeline.presentationStartTimeMs, childTimeline.windowStartTimeMs, childTimeline.elapsedRealtimeEpochOffsetMs, childTimeline.isSeekable, childTimeline.isDynamic, childTimeline.isLive, childTimeline.liveConfiguration, childTimeline.defaultPositionUs, childTimeline.durationUs, firstPeriodIndex, lastPeriodIndex, childTimeline.positionInFirstPeriodUs);
        window.isPlaceholder = childTimeline.isPlaceholder;
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int windowIndex = this.windowIndexByPeriod[periodIndex];
        int periodIndexInChild = periodIndex - this.firstPeriodIndices[windowIndex];
        return ((ChildTimeline) this.childTimelines.get(windowIndex)).getUidOfPeriod(periodIndexInChild);
    }
}
