package unnamed;

/**
 * Bindings of the repositories that the screens read.
 */
public final class RepositoryModule {
    public final int flags;

    public RepositoryModule(int flags) {
        this.flags = flags;
    }
}
