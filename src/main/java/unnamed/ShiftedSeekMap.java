/*
 * Wraps seek points from a delegate and shifts their byte positions by a fixed offset. Times are
 * left unchanged.
 */
package unnamed;

public final class ShiftedSeekMap extends DelegatingSeekMap {
    public final SeekPointsProvider delegate;
    public final TimeOffset timestampOffset;

    /**
     * The first seek map goes to the superclass; the second is the one whose points are shifted.
     */
    public ShiftedSeekMap(TimeOffset timeOffset, SeekPointsProvider seekMap, SeekPointsProvider seekMap2) {
        super(seekMap);
        this.delegate = seekMap2;
        this.timestampOffset = timeOffset;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        SeekPointPair seekPoints = this.delegate.getSeekPoints(timeUs);
        SeekPosition seekPoint = seekPoints.first;
        // Example: a point at position 100 with an offset position of 500 becomes position 600 at
        // the same time.
        SeekPosition shiftedSeekPoint = new SeekPosition(seekPoint.timeUs, seekPoint.position + this.timestampOffset.position);
        SeekPosition seekPoint2 = seekPoints.second;
        return new SeekPointPair(shiftedSeekPoint, new SeekPosition(seekPoint2.timeUs, seekPoint2.position + this.timestampOffset.position));
    }
}
