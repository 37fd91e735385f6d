/*
 * Bundles a list, kept as a FrozenList built by FrozenList.copyOf, with a start and end time, all
 * set once in the constructor.
 */
package unnamed;

import java.util.List;

public final class TimeRangeList {
    public final FrozenList items;

    public final long startTime;

    public final long endTime;

    public TimeRangeList(List list, long startTime, long endTime) {
        this.items = FrozenList.copyOf(list);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
