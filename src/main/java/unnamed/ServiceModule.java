package unnamed;

/**
 * Bindings of the app-wide services started with the application: startup, subscriptions, user.
 */
public final class ServiceModule {
    public final int flags;

    public ServiceModule(int flags) {
        this.flags = flags;
    }
}
