/*
 * Metadata entry listing slow-motion segments. The constructor rejects a list whose segments
 * overlap, and equality, hashing and text all follow the list contents.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
    public final ArrayList segments;

    public SlowMotionSegments(ArrayList mediaItems) {
        this.segments = mediaItems;
        boolean overlapping = false;
        // An empty or one-item list has nothing to compare and is never flagged as overlapping.
        if (!mediaItems.isEmpty()) {
            // Each start is compared only with the previous segment's end, so the list has to be
            // ordered by start time; e.g. [0-100, 100-200] passes since touching ends are allowed,
            // while [0-100, 50-200] fails.
            long previousEnd = ((SlowMotionSegment) mediaItems.get(0)).endTimeMs;
            int i = 1;
            while (true) {
                if (i < mediaItems.size()) {
                    if (((SlowMotionSegment) mediaItems.get(i)).startTimeMs >= previousEnd) {
                        previousEnd = ((SlowMotionSegment) mediaItems.get(i)).endTimeMs;
                        i++;
                    } else {
                        overlapping = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        ArgumentChecks.checkArgument(!overlapping);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SlowMotionSegments.class != o.getClass()) {
            return false;
        }
        SlowMotionSegments slowMotionData = (SlowMotionSegments) o;
        return this.segments.equals(slowMotionData.segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
