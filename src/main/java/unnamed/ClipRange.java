/*
 * Immutable description of a span of a Track with timing and play flags. Construction checks that
 * paused and looping each imply active, and withPositions derives copies that differ only in start
 * and end.
 */
package unnamed;

public final class ClipRange {
    public final boolean active;
    public final long durationUs;
    public final long endPosition;
    public final boolean looping;
    public final boolean paused;
    public final long positionUs;
    public final long startPosition;
    public final Track track;

    /**
     * Requires !looping || active and !paused || active, so active false with paused true fails
     * the check, while all three false passes.
     */
    public ClipRange(Track track, long startPosition, long endPosition, long durationUs, long positionUs, boolean active, boolean paused, boolean looping) {
        Checks.checkArgument(!looping || active);
        Checks.checkArgument(!paused || active);
        this.track = track;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.durationUs = durationUs;
        this.positionUs = positionUs;
        this.active = active;
        this.paused = paused;
        this.looping = looping;
    }

    /**
     * Returns this when both positions already match, so repeated calls with the same bounds
     * allocate nothing; otherwise every other field is carried into the copy.
     */
    public final ClipRange withPositions(long start, long end) {
        return (start == this.startPosition && end == this.endPosition) ? this : new ClipRange(this.track, start, end, this.durationUs, this.positionUs, this.active, this.paused, this.looping);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares classes exactly, so only ClipRange objects can be equal; the track's equals
        // runs after the cheaper primitive comparisons.
        if (obj != null && ClipRange.class == obj.getClass()) {
            ClipRange clipRange = (ClipRange) obj;
            return this.startPosition == clipRange.startPosition && this.durationUs == clipRange.durationUs && this.positionUs == clipRange.positionUs && this.active == clipRange.active && this.paused == clipRange.paused && this.looping == clipRange.looping && this.track.equals(clipRange.track);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((((((((((((this.track.hashCode() + 527) * 31) + ((int) this.startPosition)) * 31) + ((int) this.durationUs)) * 31) + ((int) this.positionUs)) * 961) + (this.active ? 1 : 0)) * 31) + (this.paused ? 1 : 0)) * 31) + (this.looping ? 1 : 0);
    }
}
