/*
 * Immutable holder that pairs a media item with start and end times in milliseconds. The
 * constructor accepts any values and does not check that start precedes end.
 */
package unnamed;

public final class TimedItem {
    public final MediaContent item;
    public final long startMillis;
    public final long endMillis;

    public TimedItem(MediaContent mediaContent, long startMillis, long endMillis) {
        this.item = mediaContent;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
