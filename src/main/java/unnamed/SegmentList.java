/*
 * Holds an owner and a growing list of segments that starts with one segment.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentList {
    public final SegmentOwner owner;
    public final ArrayList segments = new ArrayList();

    public SegmentList(SegmentOwner segmentOwner, String segment) {
        this.owner = segmentOwner;
        this.segments.add(segment);
    }
}
