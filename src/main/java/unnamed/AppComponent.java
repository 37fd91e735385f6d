/*
 * Builds the app's object graph by hand. The constructor turns the modules it is given into
 * Provider fields, and callers either read those fields or call the inject methods. Most bindings
 * are wrapped in DoubleCheck, so a lambda runs only on the first get(), pulls its own dependencies
 * from the fields above it, and builds the whole chain on demand. Several fields are aliases that
 * hold another field's provider or delegate to it, so they hand out the same object. The inject
 * methods copy the push handler map, the settings object and the notification controller into the
 * two push receivers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import de.calteto.android.base.consts.api.ApiType;
import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.remote.api.CoreApi;
import de.calteto.android.data.remote.api.CoreApiNonCached;
import de.calteto.android.data.remote.api.GrzApi;
import de.calteto.android.data.remote.api.RelayAdminApi;
import de.calteto.android.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponent {
    /**
     * All providers are public and final and are set once in the constructor. Many of them share
     * one provider under another name, so get() on any of those names returns the same instance.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<String> appNameProvider;
    public final Provider<String> versionNameProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<String> userAgentProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<PlayableRepository> playableRepositoryProvider;

    public final Provider<AppSettings> preferencesProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<DebugModeAware> debugModeAwareProvider;
    public final Provider<DebugModeAware> debugModeProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<NetworkStateMonitor> networkStateMonitorProvider;
    public final Provider<UserLocalDataSource> userLocalDataSourceProvider;
    public final Provider<RemoteRepository> remoteRepositoryProvider;
    public final Provider<UserAuthController> userAuthControllerProvider;
    public final Provider<UserAuthController> userControllerProvider;
    public final Provider<UserAuthController> authControllerProvider;
    public final Provider<SubscriptionManager> subscriptionsProvider;
    public final Provider<StartupRepository> startupRepositoryProvider;
    public final Provider<StartupManager> startupManagerProvider;
    public final Provider<DeferredInitializer> deferredInitializerProvider;
    public final Provider<TagSortFetcher> tagSortFetcherProvider;
    public final Provider<TagListViewModel> tagListViewModelProvider;
    public final Provider<PlayableViewModel> playableViewModelProvider;
    public final Provider<PlayableListViewModel> playableListViewModelProvider;
    public final Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider;
    public final Provider<OnboardingViewModel> onboardingViewModelProvider;
    public final Provider<EventReceiver> eventReceiverProvider;
    public final Provider<EventReceiver> appTrackerProvider;
    public final Provider<Id5Controller> id5ControllerProvider;
    public final Provider<CookieSyncer> prebidControllerProvider;
    public final Provider<FavoriteSyncTask> deferredMonitorProvider;
    public final Provider<FavoriteSyncTask> favoritesMonitorProvider;
    public final Provider<FavoriteSyncTask> favoriteSyncTaskProvider;
    public final Provider<EpisodeRepository> recentsMonitorProvider;
    public final Provider<EpisodeSendMonitor> recentsMonitorPlaybackHandlerProvider;
    public final Provider<MediaItemTask> notificationControllerProvider;
    public final Provider<java.util.Map<PushCategory, PushMessageHandler>> pushMessagesHandlersProvider;

    public final Provider<AppSettings> configRepositoryProvider;
    public final Provider<PreferenceStore2> preferenceStoreProvider;
    public final Provider<AudioPlayer> audioPlayerProvider;
    public final Provider<AdsHelper> adsHelperProvider;
    public final Provider<AdsHelper> playerControlsProvider;
    public final Provider<DownloadController> downloadControllerProvider;
    public final Provider<EpisodeDownloadManager> downloadManagerProvider;
    public final Provider<PlayerViewModel> playerViewModelProvider;
    public final Provider<CoroutineContextHolder> coroutineContextHolderProvider;
    public final Provider<CoreApi> coreApiProvider;
    public final Provider<CoreApiNonCached> coreApiNonCachedProvider;
    public final Provider<PlayableRemoteSource> playableRemoteSourceProvider;
    public final Provider<EpisodeRefreshRunner> episodeRepositoryProvider;
    public final Provider<FavoriteStationsRepository> stationRepositoryProvider;
    public final Provider<SyncContract> syncContractProvider;
    public final Provider<PlayerRepository> playerRepositoryProvider;
    public final Provider<EpisodeRepository> recentsRepositoryProvider;
    public final Provider<ConnectivityHelper> connectivityHelperProvider;
    public final Provider<EpisodeListViewModel> episodesViewModelProvider;
    public final Provider<EpisodeListViewModel> episodeListViewModelProvider;
    public final Provider<EpisodeListViewModel> episodeViewModelProvider;
    public final Provider<FavoriteStationsViewModel> podcastViewModelProvider;
    public final Provider<EpisodesOfPodcastViewModelFactory> episodesOfPodcastViewModelFactoryProvider;
    public final Provider<SearchRepository> searchRepositoryProvider;
    public final Provider<SearchViewModel> searchViewModelProvider;
    public final Provider<FavoritesAndRecentsSync> favoritesAndRecentsSyncProvider;
    public final Provider<Id5DataStore> id5DataStoreProvider;
    public final Provider<RelayAdminApi> relayAdminApiProvider;
    public final Provider<GrzApi> grzApiProvider;
    public final Provider<ConnectivityController> connectivityControllerProvider;
    public final Provider<ReviewPrompter> reviewControllerProvider;
    public final Provider<DeepLinkHandler> deepLinkControllerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SleepTimerController> sleepTimerControllerProvider;
    public final Provider<InterstitialAdController> interstitialAdControllerProvider;
    public final Provider<ViewReferenceHolder> playerViewHolderProvider;
    public final Provider<SearchRepository2> playbackHelperProvider;
    public final Provider<CookieSyncer> cookieSyncerProvider;

    /**
     * Items asked from the search API per page.
     */
    private static final int SEARCH_PAGE_SIZE = 20;

    /**
     * Set by finishInjection once the main activity has taken its bindings.
     */
    public volatile boolean injectionFinished;

    public final AppComponent self = this;

    /**
     * Arguments of the same type are not interchangeable. databaseModule2 and networkModule are
     * the process-wide ones from their holders; the others are made for this graph.
     */
    public AppComponent(ApiModule apiModule, TrackingModule trackingModule, DataModule dataModule, PlayerModule playerModule, DatabaseModule databaseModule, NetworkModule networkModule, DatabaseModule databaseModule2, RepositoryModule repositoryModule, AppModule appModule, NetworkModule networkModule2, ServiceModule serviceModule, RepositoryModule repositoryModule2) {
        // Every binding but the plain inputs goes through DoubleCheck.provider: it is created on
        // its first get() and that one object is handed out from then on.
        this.applicationProvider = appModule::provideApplication;
        // Like the application provider, context and app name are not wrapped in DoubleCheck. Each
        // get() calls the module method again, and whether that gives a new object depends on the
        // module.
        this.contextProvider = appModule::provideContext;
        this.appNameProvider = appModule::provideAppName;
        // The version name is computed on its first get() and then fixed. The user agent, the
        // OkHttp client and the tracking controller all receive that one string.
        this.versionNameProvider = DoubleCheck.provider(appModule::provideVersionName);

        // A single Gson is used by the settings object, the Id5DataStore and the converter of
        // every API below.
        this.gsonProvider = DoubleCheck.provider(networkModule::provideGson);
        // The user agent is built from the app name and version name on its first use and cached.
        // The tracking and interstitial ad controllers then receive the same string.
        this.userAgentProvider = DoubleCheck.provider(() -> networkModule.provideUserAgent(appNameProvider.get(), versionNameProvider.get()));
        // One OkHttpClient serves the whole graph, and all four APIs below are built on it, so
        // they share its connection pool.
        this.okHttpClientProvider = DoubleCheck.provider(() -> networkModule.provideOkHttpClient(contextProvider.get(), appNameProvider.get(), versionNameProvider.get()));

        // One settings object answers for preferences, app settings, debug mode and the account
        // configuration.
        this.preferencesProvider = DoubleCheck.provider(() -> dataModule.provideSettings(contextProvider.get(), gsonProvider.get()));
        // This is the very same Provider object as preferencesProvider, not a copy, so both fields
        // return one settings instance.
        this.appSettingsProvider = preferencesProvider;
        // This is a delegating lambda rather than a second DoubleCheck. Each get() asks
        // preferencesProvider, so the debug-mode view, and the account manager two lines down, are
        // that same settings object.
        this.debugModeAwareProvider = preferencesProvider::get;
        this.debugModeProvider = debugModeAwareProvider;
        this.accountManagerProvider = preferencesProvider::get;
        // Only one network state monitor exists. The player repository, the connectivity
        // controller and the interstitial ad controller all receive it.
        this.networkStateMonitorProvider = DoubleCheck.provider(() -> networkModule2.provideNetworkStateMonitor(contextProvider.get(), debugModeAwareProvider.get()));
        // The same Id5DataStore instance goes to the sync object, the auth controller and the
        // tracking controller.
        this.id5DataStoreProvider = DoubleCheck.provider(() -> dataModule.provideId5DataStore(contextProvider.get(), gsonProvider.get()));

        // The base URLs come from the settings, so a debug build can point the app at another server.
        this.coreApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(CoreApi.class, preferencesProvider.get().getApiUrl(ApiType.DEFAULT), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        this.coreApiNonCachedProvider = DoubleCheck.provider(() -> apiModule.provideApi(CoreApiNonCached.class, preferencesProvider.get().getApiUrl(ApiType.NON_CACHED), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        this.relayAdminApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(RelayAdminApi.class, preferencesProvider.get().getApiUrl(ApiType.RELAY_ADMIN), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        // The account server: staging when the debug setting asks for it, else production.
        this.grzApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(GrzApi.class, contextProvider.get().getString(PreferenceUtils.getPreferences(contextProvider.get()).getBoolean("KEY_GRZ_STAGING_MODE", false) ? R.string.grz_staging_uri : R.string.grz_core_uri), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));

        // The database comes from the process-wide database module. The playable repository and
        // the user data source over it come from this graph's own database module.
        this.databaseProvider = DoubleCheck.provider(() -> databaseModule2.provideDatabase(contextProvider.get()));
        // A single playable repository sits over the database. The refresh runner, the favourite
        // stations repository, the sync object, the player repository, search and the tag fetcher
        // all read and write through it.
        this.playableRepositoryProvider = DoubleCheck.provider(() -> databaseModule.providePlayableRepository(databaseProvider.get()));
        this.coroutineContextHolderProvider = DoubleCheck.provider(dataModule::provideCoroutineContextHolder);
        // The remote source is given both the cached and the non-cached core API. Their base URLs
        // are two different API types taken from the settings.
        this.playableRemoteSourceProvider = DoubleCheck.provider(() -> apiModule.providePlayableRemoteSource(coreApiProvider.get(), coreApiNonCachedProvider.get()));
        // The refresh runner is stored under episodeRepositoryProvider. Along with the
        // repositories, it also receives the settings object in its debug-mode role.
        this.episodeRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideEpisodeRefreshRunner(playableRepositoryProvider.get(), debugModeAwareProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        this.stationRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideFavoriteStationsRepository(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        // The sync object fetches both repositories through their cached providers. It therefore
        // holds the same stations repository and refresh runner that the player repository and the
        // view models get.
        this.favoritesAndRecentsSyncProvider = DoubleCheck.provider(() -> repositoryModule.provideFavoritesAndRecentsSync(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), id5DataStoreProvider.get(), stationRepositoryProvider.get(), episodeRepositoryProvider.get(), coroutineContextHolderProvider.get()));
        // The favorites and recents sync is the sync contract the repositories and lists share.
        this.syncContractProvider = favoritesAndRecentsSyncProvider::get;
        // The sync contract handed in here is the sync object built above, reached through
        // syncContractProvider, not a separate instance.
        this.playerRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.providePlayerRepository(playableRepositoryProvider.get(), syncContractProvider.get(), stationRepositoryProvider.get(), episodeRepositoryProvider.get(), playableRemoteSourceProvider.get(), networkStateMonitorProvider.get(), debugModeAwareProvider.get()));
        // The search repository gets the page size of 20 once, at construction. After that, every
        // search page asks for 20 items.
        this.searchRepositoryProvider = DoubleCheck.provider(() -> repositoryModule2.provideSearchRepository(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), SEARCH_PAGE_SIZE, coroutineContextHolderProvider.get()));
        this.connectivityHelperProvider = DoubleCheck.provider(() -> networkModule2.provideConnectivityHelper(contextProvider.get()));

        // The user's data is kept in the app database; the account server is reached through the
        // GRZ API (sign-in) and the core API (user, subscriptions, permissions). The DataStore is the
        // one file the Id5DataStore already opens: a second DataStore on the same file would throw.
        this.userLocalDataSourceProvider = DoubleCheck.provider(() -> databaseModule.provideUserLocalDataSource(databaseProvider.get()));
        // The package name is read from the context on first use and passed as a plain string. The
        // repository also gets the user data source over the shared database.
        this.remoteRepositoryProvider = DoubleCheck.provider(() -> repositoryModule2.provideRemoteRepository(grzApiProvider.get(), coreApiNonCachedProvider.get(), userLocalDataSourceProvider.get(), contextProvider.get().getPackageName()));
        // The settings object is passed in its account-manager role. The one controller built here
        // is then handed out under three field names.
        this.userAuthControllerProvider = DoubleCheck.provider(() -> serviceModule.provideUserAuthController(contextProvider.get(), accountManagerProvider.get(), remoteRepositoryProvider.get(), id5DataStoreProvider.get()));
        this.userControllerProvider = userAuthControllerProvider;
        this.authControllerProvider = userAuthControllerProvider;
        this.subscriptionsProvider = DoubleCheck.provider(serviceModule::provideSubscriptionManager);

        // The first get() of the recents repository builds a large chain: the sync object, the
        // auth controller with its APIs, the player repository and the refresh runner.
        this.recentsRepositoryProvider = DoubleCheck.provider(() -> repositoryModule.provideEpisodeRepository(syncContractProvider.get(), userAuthControllerProvider.get(), playerRepositoryProvider.get(), episodeRepositoryProvider.get()));
        // The recents monitor is the episode repository that BackgroundSyncTask starts and stops.
        this.recentsMonitorProvider = recentsRepositoryProvider;
        // The send monitor takes the sync object from favoritesAndRecentsSyncProvider directly,
        // while other bindings go through syncContractProvider. Both return the same instance.
        this.recentsMonitorPlaybackHandlerProvider = DoubleCheck.provider(() -> repositoryModule.provideEpisodeSendMonitor(favoritesAndRecentsSyncProvider.get(), userAuthControllerProvider.get()));
        this.notificationControllerProvider = DoubleCheck.provider(() -> serviceModule.provideNotificationController(contextProvider.get(), debugModeAwareProvider.get()));
        // The favorites monitor, started and stopped with cross-device sync like the recents one.
        this.deferredMonitorProvider = DoubleCheck.provider(() -> repositoryModule.provideFavoriteSyncTask(syncContractProvider.get(), userAuthControllerProvider.get()));
        // The favourite lists' screens read the same monitor under these names.
        this.favoritesMonitorProvider = deferredMonitorProvider;
        this.favoriteSyncTaskProvider = deferredMonitorProvider;

        this.startupRepositoryProvider = DoubleCheck.provider(() -> serviceModule.provideStartupRepository(contextProvider.get(), preferencesProvider.get()));
        // The startup manager receives the cached startup repository, so both work on the same
        // settings object through it.
        this.startupManagerProvider = DoubleCheck.provider(() -> serviceModule.provideStartupManager(contextProvider.get(), startupRepositoryProvider.get()));
        this.deferredInitializerProvider = DoubleCheck.provider(() -> serviceModule.provideDeferredInitializer(applicationProvider.get()));
        // A single tag sort fetcher is shared by every tag list view model and by the event
        // receiver.
        this.tagSortFetcherProvider = DoubleCheck.provider(() -> repositoryModule.provideTagSortFetcher(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        // One view model per tag module (each follows its own tag type), so each get() makes a new one.
        this.tagListViewModelProvider = () -> repositoryModule.provideTagListViewModel(tagSortFetcherProvider.get());
        // One per screen that asks, like the tag modules' view models.
        this.playableViewModelProvider = () -> repositoryModule.providePlayableViewModel(stationRepositoryProvider.get());
        // This provider and the favourite stations one beside it are not cached. Each get() makes
        // a new view model, but all of them wrap the one favourite stations repository.
        this.playableListViewModelProvider = () -> repositoryModule.providePlayableListViewModel(stationRepositoryProvider.get());
        this.favoriteStationsViewModelProvider = () -> repositoryModule.provideFavoriteStationsViewModel(stationRepositoryProvider.get());
        // The onboarding's state, one per onboarding.
        this.onboardingViewModelProvider = OnboardingViewModel::new;
        // The event receiver is built from the shared stations repository, refresh runner and tag
        // fetcher, so it sees the same data the screens use.
        this.eventReceiverProvider = DoubleCheck.provider(() -> trackingModule.provideEventReceiver(stationRepositoryProvider.get(), episodeRepositoryProvider.get(), tagSortFetcherProvider.get()));
        // The screens' app tracker (BaseFragment2.appTracker) is the same event receiver.
        this.appTrackerProvider = eventReceiverProvider;
        // The tracking controller needs the relay admin API, the Id5DataStore, settings, Gson, the
        // user agent and the version name. Its first get() therefore builds the network side of
        // the graph.
        this.id5ControllerProvider = DoubleCheck.provider(() -> trackingModule.provideId5Controller(contextProvider.get(), relayAdminApiProvider.get(), id5DataStoreProvider.get(), preferencesProvider.get(), gsonProvider.get(), userAgentProvider.get(), versionNameProvider.get()));
        this.cookieSyncerProvider = DoubleCheck.provider(trackingModule::provideCookieSyncer);
        // The Prebid controller is the cookie syncer that hands the external user ids to Prebid.
        this.prebidControllerProvider = cookieSyncerProvider;

        // The callers' "ConfigRepository" reads the settings (context, getApiUrl, getAutoDeleteHours,
        // isMeteredDownloadAllowed...): the same AppSettings.
        this.configRepositoryProvider = preferencesProvider;
        // The preference store is a separate object from the AppSettings instance, even though
        // both are built from the same context.
        this.preferenceStoreProvider = DoubleCheck.provider(() -> dataModule.providePreferenceStore(contextProvider.get()));
        // Only one audio player exists. The ads helper, the sleep timer and the player view model
        // all wrap this one instance.
        this.audioPlayerProvider = DoubleCheck.provider(() -> playerModule.provideAudioPlayer(contextProvider.get()));
        this.adsHelperProvider = DoubleCheck.provider(() -> playerModule.provideAdsHelper(audioPlayerProvider.get()));
        // The player controls are the ads-aware controls over the one audio player.
        this.playerControlsProvider = adsHelperProvider;
        this.downloadControllerProvider = DoubleCheck.provider(() -> playerModule.provideDownloadController(contextProvider.get(), debugModeAwareProvider.get()));
        // This is built with new instead of through a module, but it is still cached like the
        // other bindings.
        this.downloadManagerProvider = DoubleCheck.provider(() -> new EpisodeDownloadManager(contextProvider.get()));
        // Unlike the list view models, the player view model is cached, so every caller shares one
        // instance.
        this.playerViewModelProvider = DoubleCheck.provider(() -> playerModule.providePlayerViewModel(applicationProvider.get(), audioPlayerProvider.get(), playerRepositoryProvider.get()));
        // The episode list is one view model shared by the main activity and the episode lists.
        this.episodesViewModelProvider = DoubleCheck.provider(() -> repositoryModule2.provideEpisodeListViewModel(applicationProvider.get(), episodeRepositoryProvider.get(), stationRepositoryProvider.get(), downloadControllerProvider.get(), accountManagerProvider.get(), syncContractProvider.get(), recentsRepositoryProvider.get(), connectivityHelperProvider.get()));
        this.episodeListViewModelProvider = episodesViewModelProvider;
        this.episodeViewModelProvider = episodesViewModelProvider;
        // The episode full lists' podcast view model is the favourites' one, which subscribes to podcasts.
        this.podcastViewModelProvider = favoriteStationsViewModelProvider;
        // This provider is not cached, so each get() makes a new factory. Every such factory still
        // wraps the one shared episode list view model.
        this.episodesOfPodcastViewModelFactoryProvider = () -> new EpisodesOfPodcastViewModelFactory(episodesViewModelProvider.get());
        this.connectivityControllerProvider = DoubleCheck.provider(() -> networkModule2.provideConnectivityController(networkStateMonitorProvider.get()));
        this.reviewControllerProvider = DoubleCheck.provider(() -> serviceModule.provideReviewPrompter(contextProvider.get(), preferencesProvider.get()));
        this.deepLinkControllerProvider = DoubleCheck.provider(serviceModule::provideDeepLinkHandler);
        // One cached thread pool serves every user of this Executor. It creates threads as they
        // are needed and reuses idle ones.
        this.executorProvider = DoubleCheck.provider(Executors::newCachedThreadPool);
        this.sleepTimerControllerProvider = DoubleCheck.provider(() -> playerModule.provideSleepTimerController(contextProvider.get(), audioPlayerProvider.get()));
        // The interstitial ad controller's first get() builds seven dependencies, including the
        // player repository and auth controller chains. The settings object arrives here in its
        // config-repository role.
        this.interstitialAdControllerProvider = DoubleCheck.provider(() -> playerModule.provideInterstitialAdController(contextProvider.get(), userAgentProvider.get(), playerRepositoryProvider.get(), debugModeAwareProvider.get(), userAuthControllerProvider.get(), configRepositoryProvider.get(), networkStateMonitorProvider.get()));
        this.playerViewHolderProvider = DoubleCheck.provider(playerModule::providePlayerViewHolder);
        // The second search repository type is built over the shared search repository, so both
        // read the same search state.
        this.playbackHelperProvider = DoubleCheck.provider(() -> repositoryModule2.provideSearchRepository2(searchRepositoryProvider.get()));
        // The search view model is cached and shared, and it uses the same search repository as
        // the playback helper above.
        this.searchViewModelProvider = DoubleCheck.provider(() -> repositoryModule2.provideSearchViewModel(applicationProvider.get(), searchRepositoryProvider.get(), debugModeAwareProvider.get()));
        // The push and in-app message handlers by category; a push without a known category opens the app.
        this.pushMessagesHandlersProvider = DoubleCheck.provider(() -> {
            // The map is an EnumMap keyed by category, holding four entries. get() returns null
            // for a category that was never put in. It is built once, and the same map instance
            // goes to both push receivers.
            java.util.Map<PushCategory, PushMessageHandler> handlers = new java.util.EnumMap<>(PushCategory.class);
            handlers.put(PushCategory.NONE, new GoToPageAction((byte) 1));
            handlers.put(PushCategory.GO_TO_PAGE, new GoToPageAction((byte) 0));
            handlers.put(PushCategory.PODCAST, new PodcastPushHandler((byte) 0));
            handlers.put(PushCategory.NEW_EPISODE, new DownloadPushHandler((byte) 0));
            return handlers;
        });
    }

    /** The edit state of an episode full list (EpisodeListAdapter's queueInfo), new for each list. */
    public FavoriteDisplayConfig episodeListConfig() {
        return new FavoriteDisplayConfig();
    }

    /**
     * Marks that the main activity has taken all its bindings.
     */
    public final void finishInjection() {
        // The volatile write is seen by any thread that reads the flag afterwards. Nothing here
        // sets the flag back to false, so repeated calls change nothing.
        injectionFinished = true;
    }

    public final void inject(de.calteto.android.push.messaging.receivers.PushNotificationReceiver receiver) {
        // Whichever receiver is injected first builds the handler map, and every later inject gets
        // that same map.
        receiver.setPushMessagesHandlers(pushMessagesHandlersProvider.get());
        // The receiver gets the settings object through its account-manager provider.
        receiver.setPreferences(accountManagerProvider.get());
        receiver.setNotificationController(notificationControllerProvider.get());
    }

    public final void inject(de.calteto.android.push.messaging.receivers.PushInAppReceiver receiver) {
        // Only the handler map is set on the in-app receiver. Settings and the notification
        // controller are not set on it here.
        receiver.setPushMessagesHandlers(pushMessagesHandlersProvider.get());
    }
}
