/*
 * Presents a seek map whose positions are shifted by a fixed offset.
 */
package unnamed;

public final class ShiftedSeekMap2 extends SeekableSource {
    public final TimeOffset offset;
    public final PlaybackEvent seekMap;

    public ShiftedSeekMap2(TimeOffset timeOffset, PlaybackEvent playbackEvent, PlaybackEvent playbackEvent2) {
        super(playbackEvent);
        this.offset = timeOffset;
        this.seekMap = playbackEvent2;
    }

    @Override
    public final tn9 getSeekPoints(long timeUs) {
        tn9 seekPoints = this.seekMap.getSeekPoints(timeUs);
        // Both returned points keep the wrapped map's a values, and offset.value is added to each
        // b. For example, an offset of 1000 turns b = 5000 into 6000.
        return new tn9(new wn9(seekPoints.a.a, seekPoints.a.b + this.offset.value), new wn9(seekPoints.b.a, seekPoints.b.b + this.offset.value));
    }
}
