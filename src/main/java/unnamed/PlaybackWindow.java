/*
 * Holds a source with fixed start and end positions and a mutable cursor, which starts at 0.
 */
package unnamed;

public final class PlaybackWindow
{
    public long cursor;
    public final long end;
    public final PlaybackSource source;
    public final long start;

    public PlaybackWindow(final PlaybackSource source, final long start, final long end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
