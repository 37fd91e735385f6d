/*
 * Timeline of segments with a start, a duration and an end derived from them.
 */
package unnamed;

import java.util.List;

public final class SegmentTimeline {

    public final ItemList items;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public SegmentTimeline(List segments, long startTimeUs, long durationUs) {
        this.items = ItemList.copyOf(segments);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // -9223372036854775807L marks an unset time
        this.endTimeUs = startTimeUs != -9223372036854775807L && durationUs != -9223372036854775807L ? startTimeUs + durationUs : -9223372036854775807L;
    }

}
