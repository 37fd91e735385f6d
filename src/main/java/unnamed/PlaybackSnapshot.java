package unnamed;

/**
 * Read-only view of playback state: current item, position and volume.
 */
public interface PlaybackSnapshot {

    public abstract Brush getCurrentItem();

    public abstract long getPositionMs();

    public abstract float getVolume();
}
