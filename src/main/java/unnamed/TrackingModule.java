package unnamed;

/**
 * Bindings of tracking and analytics. One instance is kept per process in TrackingModuleHolder.
 */
public final class TrackingModule {
    public final int flags;

    public TrackingModule(int flags) {
        this.flags = flags;
    }
}
