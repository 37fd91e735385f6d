package unnamed;

/**
 * Passes a change to the downstream observer only when the source's version has moved since the
 * last forwarded change, so repeated notifications for one version reach downstream once.
 */
public final class DistinctValueObserver implements ValueObserver {
    /**
     * Starts at -1, so the first change is forwarded unless the source version is also -1. For
     * example, versions 2, 2, 3 forward the first and third change.
     */
    public int lastVersion = -1;
    public final PlaybackBinder source;
    public final ValueObserver downstream;

    public DistinctValueObserver(PlaybackBinder source, ValueObserver downstream) {
        this.source = source;
        this.downstream = downstream;
    }

    @Override
    public final void onChanged(Object obj) {
        int lastVersion = this.lastVersion;
        int version = this.source.version;
        if (lastVersion != version) {
            this.lastVersion = version;
            this.downstream.onChanged(obj);
        }
    }
}
