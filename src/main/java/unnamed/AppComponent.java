package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.SearchType;
import de.calteto.android.base.consts.api.ApiType;
import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.remote.api.CoreApi;
import de.calteto.android.data.remote.api.CoreApiNonCached;
import de.calteto.android.data.remote.api.GrzApi;
import de.calteto.android.data.remote.api.RelayAdminApi;
import de.calteto.android.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the whole object graph once in the constructor, and no field is reassigned afterwards.
 * Each binding is built from ones assigned above it, so moving a line above its inputs breaks the
 * build.
 */
public final class AppComponent {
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
    public final Provider<EventReceiver> eventReceiverProvider;
    public final Provider<EventReceiver> appTrackerProvider;
    public final Provider<Id5Controller> id5ControllerProvider;
    public final Provider<CookieSyncer> prebidControllerProvider;
    public final Provider<FavoriteSyncTask> deferredMonitorProvider;
    public final Provider<EpisodeRepository> recentsMonitorProvider;
    public final Provider<EpisodeSendMonitor> recentsMonitorPlaybackHandlerProvider;
    public final Provider<MediaItemTask> notificationControllerProvider;

    public final Provider<AppSettings> configRepositoryProvider;
    public final Provider<PreferenceStore2> preferenceStoreProvider;
    public final Provider<AudioPlayer> audioPlayerProvider;
    public final Provider<AdsHelper> adsHelperProvider;
    public final Provider<AdsHelper> playerControlsProvider;
    public final Provider<DownloadController> downloadControllerProvider;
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

    /**
     * Assigned before the constructor body runs, so it is already set while the graph is built.
     */
    public final AppComponent self = this;

    /**
     * Arguments of the same type are not interchangeable. databaseModule2 and networkModule are
     * the process-wide ones from their holders; the others are made for this graph.
     */
    public AppComponent(ApiModule apiModule, TrackingModule trackingModule, DataModule dataModule, PlayerModule playerModule, DatabaseModule databaseModule, NetworkModule networkModule, DatabaseModule databaseModule2, RepositoryModule repositoryModule, AppModule appModule, NetworkModule networkModule2, ServiceModule serviceModule, RepositoryModule repositoryModule2) {
        // Every binding but the plain inputs goes through DoubleCheck.provider: it is created on
        // its first get() and that one object is handed out from then on.
        this.applicationProvider = appModule::provideApplication;
        this.contextProvider = appModule::provideContext;
        this.appNameProvider = appModule::provideAppName;
        this.versionNameProvider = DoubleCheck.provider(appModule::provideVersionName);

        this.gsonProvider = DoubleCheck.provider(networkModule::provideGson);
        this.userAgentProvider = DoubleCheck.provider(() -> networkModule.provideUserAgent(appNameProvider.get(), versionNameProvider.get()));
        this.okHttpClientProvider = DoubleCheck.provider(() -> networkModule.provideOkHttpClient(userAgentProvider.get()));

        // One settings object answers for preferences, app settings, debug mode and the account
        // configuration.
        this.preferencesProvider = DoubleCheck.provider(() -> new AppSettings(contextProvider.get(), gsonProvider.get()));
        this.appSettingsProvider = preferencesProvider;
        this.debugModeAwareProvider = preferencesProvider::get;
        this.debugModeProvider = debugModeAwareProvider;
        this.accountManagerProvider = preferencesProvider::get;
        this.networkStateMonitorProvider = DoubleCheck.provider(() -> new NetworkStateMonitor(contextProvider.get(), debugModeAwareProvider.get()));
        this.id5DataStoreProvider = DoubleCheck.provider(() -> new Id5DataStore(contextProvider.get(), gsonProvider.get()));

        // The base URLs come from the settings, so a debug build can point the app at another server.
        this.coreApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(CoreApi.class, preferencesProvider.get().getApiUrl(ApiType.DEFAULT), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        this.coreApiNonCachedProvider = DoubleCheck.provider(() -> apiModule.provideApi(CoreApiNonCached.class, preferencesProvider.get().getApiUrl(ApiType.NON_CACHED), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        this.relayAdminApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(RelayAdminApi.class, preferencesProvider.get().getApiUrl(ApiType.RELAY_ADMIN), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));
        // The account server: staging when the debug setting asks for it, else production.
        this.grzApiProvider = DoubleCheck.provider(() -> apiModule.provideApi(GrzApi.class, contextProvider.get().getString(PreferenceUtils.getPreferences(contextProvider.get()).getBoolean("KEY_GRZ_STAGING_MODE", false) ? R.string.grz_staging_uri : R.string.grz_core_uri), okHttpClientProvider.get(), GsonConverterFactory.create(gsonProvider.get())));

        this.databaseProvider = DoubleCheck.provider(() -> Room.databaseBuilder(contextProvider.get(), AppDatabase.class, "calteto.db")
                .addMigrations(AppDatabase.MIGRATIONS)
                .build());
        this.playableRepositoryProvider = DoubleCheck.provider(() -> new PlayableRepository(databaseProvider.get()));
        this.coroutineContextHolderProvider = DoubleCheck.provider(CoroutineContextHolder::new);
        this.playableRemoteSourceProvider = DoubleCheck.provider(() -> new PlayableRemoteSource(coreApiProvider.get(), coreApiNonCachedProvider.get()));
        this.episodeRepositoryProvider = DoubleCheck.provider(() -> new EpisodeRefreshRunner(playableRepositoryProvider.get(), debugModeAwareProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        this.stationRepositoryProvider = DoubleCheck.provider(() -> new FavoriteStationsRepository(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        this.favoritesAndRecentsSyncProvider = DoubleCheck.provider(() -> new FavoritesAndRecentsSync(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), id5DataStoreProvider.get(), stationRepositoryProvider.get(), episodeRepositoryProvider.get(), coroutineContextHolderProvider.get()));
        // The favorites and recents sync is the sync contract the repositories and lists share.
        this.syncContractProvider = favoritesAndRecentsSyncProvider::get;
        this.playerRepositoryProvider = DoubleCheck.provider(() -> new PlayerRepository(playableRepositoryProvider.get(), syncContractProvider.get(), stationRepositoryProvider.get(), episodeRepositoryProvider.get(), playableRemoteSourceProvider.get(), networkStateMonitorProvider.get(), debugModeAwareProvider.get()));
        this.searchRepositoryProvider = DoubleCheck.provider(() -> new SearchRepository(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), SEARCH_PAGE_SIZE, coroutineContextHolderProvider.get()));
        this.connectivityHelperProvider = DoubleCheck.provider(() -> new ConnectivityHelper(contextProvider.get()));

        // The user's data is kept in the app database; the account server is reached through the
        // GRZ API (sign-in) and the core API (user, subscriptions, permissions). The DataStore is the
        // one file the Id5DataStore already opens: a second DataStore on the same file would throw.
        this.userLocalDataSourceProvider = DoubleCheck.provider(() -> new UserLocalDataSource(databaseProvider.get().getUserDao(), databaseProvider.get().getSubscriptionDao()));
        this.remoteRepositoryProvider = DoubleCheck.provider(() -> new RemoteRepository(grzApiProvider.get(), coreApiNonCachedProvider.get(), userLocalDataSourceProvider.get(), contextProvider.get().getPackageName()));
        this.userAuthControllerProvider = DoubleCheck.provider(() -> new UserAuthController(contextProvider.get(), accountManagerProvider.get(), remoteRepositoryProvider.get(), id5DataStoreProvider.get(), id5DataStoreProvider.get().getDataStore(contextProvider.get())));
        this.userControllerProvider = userAuthControllerProvider;
        this.authControllerProvider = userAuthControllerProvider;
        this.subscriptionsProvider = DoubleCheck.provider(SubscriptionManager::new);

        this.recentsRepositoryProvider = DoubleCheck.provider(() -> new EpisodeRepository(syncContractProvider.get(), userAuthControllerProvider.get(), playerRepositoryProvider.get(), episodeRepositoryProvider.get()));
        // The recents monitor is the episode repository that BackgroundSyncTask starts and stops.
        this.recentsMonitorProvider = recentsRepositoryProvider;
        this.recentsMonitorPlaybackHandlerProvider = DoubleCheck.provider(() -> new EpisodeSendMonitor(favoritesAndRecentsSyncProvider.get(), userAuthControllerProvider.get()));
        this.notificationControllerProvider = DoubleCheck.provider(() -> new MediaItemTask(contextProvider.get(), debugModeAwareProvider.get()));
        // The favorites monitor, started and stopped with cross-device sync like the recents one.
        this.deferredMonitorProvider = DoubleCheck.provider(() -> new FavoriteSyncTask(syncContractProvider.get(), userAuthControllerProvider.get()));

        this.startupRepositoryProvider = DoubleCheck.provider(() -> new StartupRepository(contextProvider.get(), preferencesProvider.get()));
        this.startupManagerProvider = DoubleCheck.provider(() -> new StartupManager(contextProvider.get(), startupRepositoryProvider.get()));
        this.deferredInitializerProvider = DoubleCheck.provider(() -> new DeferredInitializer(applicationProvider.get()));
        // Listen and favourite usage goes to four push trackers, one per action and playable type,
        // each looking the playable up in the repositories and its tags in the tag sort fetcher.
        this.tagSortFetcherProvider = DoubleCheck.provider(() -> new TagSortFetcher(playableRepositoryProvider.get(), playableRemoteSourceProvider.get(), coroutineContextHolderProvider.get()));
        this.eventReceiverProvider = DoubleCheck.provider(() -> new EventReceiver(
                new StationTracker(stationRepositoryProvider.get(), episodeRepositoryProvider.get(), tagSortFetcherProvider.get()),
                new PodcastTracker(stationRepositoryProvider.get(), episodeRepositoryProvider.get(), tagSortFetcherProvider.get()),
                new StationFavoriteTracker(stationRepositoryProvider.get(), episodeRepositoryProvider.get(), tagSortFetcherProvider.get()),
                new PodcastFavoriteTracker(stationRepositoryProvider.get(), episodeRepositoryProvider.get(), tagSortFetcherProvider.get())));
        // The screens' app tracker (BaseFragment2.appTracker) is the same event receiver.
        this.appTrackerProvider = eventReceiverProvider;
        this.id5ControllerProvider = DoubleCheck.provider(() -> new Id5Controller(contextProvider.get(), new Id5Fetcher(contextProvider.get(), relayAdminApiProvider.get(), id5DataStoreProvider.get(), preferencesProvider.get(), gsonProvider.get(), userAgentProvider.get(), versionNameProvider.get())));
        this.cookieSyncerProvider = DoubleCheck.provider(CookieSyncer::new);
        // The Prebid controller is the cookie syncer that hands the external user ids to Prebid.
        this.prebidControllerProvider = cookieSyncerProvider;

        // The callers' "ConfigRepository" reads the settings (context, getApiUrl, getAutoDeleteHours,
        // isMeteredDownloadAllowed...): the same AppSettings.
        this.configRepositoryProvider = preferencesProvider;
        this.preferenceStoreProvider = DoubleCheck.provider(() -> new PreferenceStore2(contextProvider.get()));
        this.audioPlayerProvider = DoubleCheck.provider(() -> new AudioPlayer(contextProvider.get()));
        this.adsHelperProvider = DoubleCheck.provider(() -> new AdsHelper(audioPlayerProvider.get()));
        // The player controls are the ads-aware controls over the one audio player.
        this.playerControlsProvider = adsHelperProvider;
        this.downloadControllerProvider = DoubleCheck.provider(() -> new DownloadController(contextProvider.get(), debugModeAwareProvider.get()));
        this.playerViewModelProvider = DoubleCheck.provider(() -> new PlayerViewModel(applicationProvider.get(), audioPlayerProvider.get(), playerRepositoryProvider.get()));
        // The episode list is one view model shared by the main activity and the episode lists.
        this.episodesViewModelProvider = DoubleCheck.provider(() -> new EpisodeListViewModel(applicationProvider.get(), episodeRepositoryProvider.get(), stationRepositoryProvider.get(), downloadControllerProvider.get(), accountManagerProvider.get(), syncContractProvider.get(), recentsRepositoryProvider.get(), connectivityHelperProvider.get()));
        this.episodeListViewModelProvider = episodesViewModelProvider;
        this.connectivityControllerProvider = DoubleCheck.provider(() -> new ConnectivityController(networkStateMonitorProvider.get()));
        this.reviewControllerProvider = DoubleCheck.provider(() -> new ReviewPrompter(contextProvider.get(), preferencesProvider.get()));
        this.deepLinkControllerProvider = DoubleCheck.provider(DeepLinkHandler::new);
        this.executorProvider = DoubleCheck.provider(Executors::newCachedThreadPool);
        this.sleepTimerControllerProvider = DoubleCheck.provider(() -> new SleepTimerController(contextProvider.get(), audioPlayerProvider.get()));
        this.interstitialAdControllerProvider = DoubleCheck.provider(() -> new InterstitialAdController(new WeakReference<>(contextProvider.get()), userAgentProvider.get(), playerRepositoryProvider.get(), debugModeAwareProvider.get(), userAuthControllerProvider.get(), new AdHost(contextProvider.get()), configRepositoryProvider.get(), networkStateMonitorProvider.get()));
        this.playerViewHolderProvider = DoubleCheck.provider(ViewReferenceHolder::new);
        this.playbackHelperProvider = DoubleCheck.provider(() -> new SearchRepository2(searchRepositoryProvider.get(), searchTypes(), Collections.emptyMap()));
        this.searchViewModelProvider = DoubleCheck.provider(() -> new SearchViewModel(applicationProvider.get(), searchRepositoryProvider.get(), debugModeAwareProvider.get()));
    }

    /**
     * Each media type's search: stations are searched as stations, episodes as podcasts.
     */
    private static Map<MediaType, SearchType> searchTypes() {
        Map<MediaType, SearchType> types = new EnumMap<>(MediaType.class);
        types.put(MediaType.STATION, SearchType.SEARCH_STATIONS);
        types.put(MediaType.EPISODE, SearchType.SEARCH_PODCASTS);
        return types;
    }

    /**
     * Marks that the main activity has taken all its bindings.
     */
    public final void finishInjection() {
        injectionFinished = true;
    }
}
