package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Bindings of the app-wide services started with the application: startup, subscriptions, user.
 */
public final class ServiceModule {
    public final int flags;

    public ServiceModule(int flags) {
        this.flags = flags;
    }

    /** The user's sign-in state, subscriptions and permissions. */
    public UserAuthController provideUserAuthController(Context context, AccountManager accountManager, RemoteRepository remoteRepository, Id5DataStore id5DataStore) {
        return new UserAuthController(context, accountManager, remoteRepository, id5DataStore, id5DataStore.getDataStore(context));
    }

    public SubscriptionManager provideSubscriptionManager() {
        return new SubscriptionManager();
    }

    public StartupRepository provideStartupRepository(Context context, AppSettings settings) {
        return new StartupRepository(context, settings);
    }

    public StartupManager provideStartupManager(Context context, StartupRepository repository) {
        return new StartupManager(context, repository);
    }

    public DeferredInitializer provideDeferredInitializer(Application application) {
        return new DeferredInitializer(application);
    }

    /** The app's notifications: its channels and the media notification. */
    public MediaItemTask provideNotificationController(Context context, DebugModeAware debugModeAware) {
        return new MediaItemTask(context, debugModeAware);
    }

    /** Asks for the Play in-app review when the remote configuration says so. */
    public ReviewPrompter provideReviewPrompter(Context context, AppSettings settings) {
        return new ReviewPrompter(context, settings);
    }

    /** Opens the app's screens for deep links; the main activity sets itself as its host. */
    public DeepLinkHandler provideDeepLinkHandler() {
        return new DeepLinkHandler();
    }
}
