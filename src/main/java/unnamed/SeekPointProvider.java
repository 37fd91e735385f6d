/*
 * Reports a stream as seekable and answers each seek request with one SeekPosition at the
 * requested time and 0. That position serves as both halves of the returned pair, and
 * getDurationUs returns a fixed negative value.
 */
package unnamed;

public final class SeekPointProvider implements SeekCapable {
    @Override
    public final SeekPositionPair getSeekPoints(long timeUs) {
        SeekPositionPair seekPoints;
        SeekPosition seekPoint = new SeekPosition(timeUs, 0L);
        seekPoints = new SeekPositionPair(seekPoint, seekPoint);
        return seekPoints;
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
