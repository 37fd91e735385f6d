package unnamed;

/**
 * Bindings of the data sources: configuration, settings and local stores.
 */
public final class DataModule {
    public final int flags;

    public DataModule(int flags) {
        this.flags = flags;
    }
}
