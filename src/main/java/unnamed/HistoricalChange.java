/*
 * Immutable value of five numbers. toString shows four of them, passing position and panOffset
 * through PositionFormatter and leaving eventTime out.
 */
package unnamed;

public final class HistoricalChange {

    public final long uptimeMillis;
    
    public final long position;

    public final float scaleFactor;

    public final long panOffset;
    
    public final long eventTime;

    public HistoricalChange(long uptimeMillis, long position, float scaleFactor, long panOffset, long eventTime) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.eventTime = eventTime;
    }

    @Override
    public final String toString() {
        // eventTime does not appear in this text, so two instances can print the same while
        // differing in eventTime.
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + PositionFormatter.format(this.position) + ", scaleFactor=" +
                this.scaleFactor + ", panOffset=" + PositionFormatter.format(this.panOffset) + ")";
    }
    
}
