/*
 * Builds and holds the application's object graph: Builder.build() calls the private constructor,
 * which runs initialize() to wire module factories into the Provider fields, and the accessor and
 * inject methods then read from those fields. Providers wrapped with DoubleCheck create their
 * object on the first get() and return that same object afterwards, so each component instance
 * holds one shared copy of such objects, while unwrapped providers go back to their factory on
 * every get(). Most objects are reached through chains of providers: the HTTP client feeds the
 * REST adapters, the adapters feed the API interfaces, and the APIs feed most content providers
 * and view models. The wiring only stores factories, and objects are built when get() is first
 * called on them.
 */
package de.calteto.android.di.components;

import android.app.AlarmManager;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.RadioDeApplication_MembersInjector;
import de.calteto.android.SessionManager;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.activity.UserAuthManager;
import de.calteto.android.ads.AdGate_Factory;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.content.CurrentlyPlayingSongsProvider_Factory;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider_Factory;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.EditorPickStationsProvider_Factory;
import de.calteto.android.content.FamilyStationsProvider;
import de.calteto.android.content.FamilyStationsProvider_Factory;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.HighlightsStationsProvider_Factory;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.LocalStationsProvider_Factory;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentSearchTermProvider;
import de.calteto.android.content.RecentSearchTermProvider_Factory;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecentlyListenedProvider_Factory;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.content.RecommendedStationsProvider_Factory;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.content.SimilarStationsProvider_Factory;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.content.TopStationsProvider_Factory;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.android.inject.InjectingBroadcastReceiver;
import de.calteto.android.di.modules.ApiModule;
import de.calteto.android.di.modules.ApiModule_ProvideApiKeyFactory;
import de.calteto.android.di.modules.ApiModule_ProvideClientFactory;
import de.calteto.android.di.modules.ApiModule_ProvideConverterFactory;
import de.calteto.android.di.modules.ApiModule_ProvideEndpointFactory;
import de.calteto.android.di.modules.ApiModule_ProvideEnrichFactory;
import de.calteto.android.di.modules.ApiModule_ProvideErrorHandlerFactory;
import de.calteto.android.di.modules.ApiModule_ProvideGsonFactory;
import de.calteto.android.di.modules.ApiModule_ProvideHighlighsApiConfigRestAdapterFactory;
import de.calteto.android.di.modules.ApiModule_ProvideHighlightsConfigApiFactory;
import de.calteto.android.di.modules.ApiModule_ProvideMetaApiRequestInterceptorFactory;
import de.calteto.android.di.modules.ApiModule_ProvideRadioDeApiFactory;
import de.calteto.android.di.modules.ApiModule_ProvideRadioDeApiRestAdapterFactory;
import de.calteto.android.di.modules.ApiModule_ProvideRadioDeMetaApiFactory;
import de.calteto.android.di.modules.ApiModule_ProvideRadioDeMetaApiRestAdapterFactory;
import de.calteto.android.di.modules.ApiModule_ProvideRequestInterceptorFactory;
import de.calteto.android.di.modules.ApiModule_ProvideUserAgentFactory;
import de.calteto.android.di.modules.AppModule;
import de.calteto.android.di.modules.AppModule_ProvideAccengageTrackingManagerFactory;
import de.calteto.android.di.modules.AppModule_ProvideApplicationContextFactory;
import de.calteto.android.di.modules.AppModule_ProvideAudioManagerFactory;
import de.calteto.android.di.modules.AppModule_ProvideConnectivityMonitorFactory;
import de.calteto.android.di.modules.AppModule_ProvideErrorNotifierFactory;
import de.calteto.android.di.modules.AppModule_ProvideErrorReporterFactory;
import de.calteto.android.di.modules.AppModule_ProvidePlayLogDispatcherFactory;
import de.calteto.android.di.modules.AppModule_ProvidePrerollAdsTrackingManagerFactory;
import de.calteto.android.di.modules.AppModule_ProvidePushMessagesHandlersFactory;
import de.calteto.android.di.modules.AppModule_ProvideRadioDeApplicationFactory;
import de.calteto.android.di.modules.AppModule_ProvideTranslatedTagsCacheFactory;
import de.calteto.android.di.modules.AppModule_ProviderStationProviderFactory;
import de.calteto.android.di.modules.DataModule;
import de.calteto.android.di.modules.DataModule_ProvideGlobalSharedPreferencesFactory;
import de.calteto.android.di.modules.DataModule_ProvidePrefsFactory;
import de.calteto.android.di.modules.LocationModule;
import de.calteto.android.di.modules.NetworkModule;
import de.calteto.android.di.modules.NetworkModule_ProvideCookieHandlerFactory;
import de.calteto.android.di.modules.NetworkModule_ProvideCookieStoreFactory;
import de.calteto.android.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import de.calteto.android.di.modules.TrackingModule;
import de.calteto.android.di.modules.TrackingModule_ProvideDataLayerFactory;
import de.calteto.android.di.modules.TrackingModule_ProvideGtmHelperFactory;
import de.calteto.android.di.modules.TrackingModule_ProvideIvwHelperFactory;
import de.calteto.android.di.modules.TrackingModule_ProvideTagManagerFactory;
import de.calteto.android.di.modules.TrackingModule_ProvideTrackerFactory;
import de.calteto.android.di.modules.UserModule;
import de.calteto.android.di.modules.UserModule_ProvideAdEventsLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideAdEventsMutableLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideAdSequencerFactory;
import de.calteto.android.di.modules.UserModule_ProvideAlarmManagerFactory;
import de.calteto.android.di.modules.UserModule_ProvideAlarmProviderFactory;
import de.calteto.android.di.modules.UserModule_ProvideAlarmSchedulerFactory;
import de.calteto.android.di.modules.UserModule_ProvideAlarmStoreFactory;
import de.calteto.android.di.modules.UserModule_ProvideAuthFailureEventLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideAuthFailureEventMutableLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideBookmarkProviderFactory;
import de.calteto.android.di.modules.UserModule_ProvideClearErrorEventLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideClearErrorEventMutableLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideDefaultStationsProviderFactory;
import de.calteto.android.di.modules.UserModule_ProvideErrorEventLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideErrorEventMutableLiveDataFactory;
import de.calteto.android.di.modules.UserModule_ProvideMyStuffSynchronizerFactory;
import de.calteto.android.di.modules.UserModule_ProvideNowPlayingByStationsProviderFactory;
import de.calteto.android.di.modules.UserModule_ProvideSessionManagerFactory;
import de.calteto.android.di.modules.UserModule_ProvideSessionProviderFactory;
import de.calteto.android.di.modules.UserModule_ProvideTimerViewModelFactory;
import de.calteto.android.di.modules.UserModule_ProvideUserAuthManagerFactory;
import de.calteto.android.di.modules.UserModule_ProviderSleepTimerProviderFactory;
import de.calteto.android.di.modules.UserModule_TranslatedTagLongListProviderFactory;
import de.calteto.android.di.modules.UserModule_TranslatedTagShortListProviderFactory;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.event.AuthFailureEvent;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.android.push.PushInAppHandler;
import de.calteto.android.push.PushInAppHandler_MembersInjector;
import de.calteto.android.push.handlers.PushMessageHandler;
import de.calteto.android.service.PushTokenRegService;
import de.calteto.android.service.PushTokenRegService_MembersInjector;
import de.calteto.android.service.alarm.AlarmReceiver;
import de.calteto.android.service.alarm.AlarmReceiver_MembersInjector;
import de.calteto.android.service.alarm.AlarmResetReceiver;
import de.calteto.android.service.alarm.AlarmResetReceiver_MembersInjector;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.android.tracking.ThirdPartyTracker;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.android.viewmodel.AlarmStationListViewModel;
import de.calteto.android.viewmodel.AlarmStationListViewModel_Factory;
import de.calteto.android.viewmodel.DetailsViewModel;
import de.calteto.android.viewmodel.DetailsViewModel_Factory;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel;
import de.calteto.android.viewmodel.StationPlayerPagerViewModel_Factory;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.api.HighlightsConfigApi;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.cache.TranslatedTagsCache;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.push.AccengageManager;

import java.net.CookieHandler;
import java.net.CookieStore;
import java.util.HashMap;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerAppComponent implements AppComponent {
   /**
    * Cached application Context, and the most widely shared dependency: nearly every factory in
    * initialize() takes it.
    */
   private Provider<Context> provideApplicationContextProvider;

   private Provider<Gson> provideGsonProvider;

   /**
    * Not wrapped in DoubleCheck, so each get() asks NetworkModule again. It is read by the cookie
    * handler chain and separately by the session provider.
    */
   private Provider<CookieStore> provideCookieStoreProvider;

   private Provider<CookieHandler> provideCookieHandlerProvider;

   /**
    * Unwrapped, but its only consumer here is the cached Client provider, so it is built once,
    * when the Client is first requested.
    */
   private Provider<OkHttpClient> provideOkHttpClientProvider;

   private Provider<Client> provideClientProvider;

   /**
    * Unwrapped key string that both request interceptors read, the main one and the meta one.
    */
   private Provider<String> provideApiKeyProvider;

   /**
    * Passed only to the main API's request interceptor. The meta API interceptor is built without
    * it.
    */
   private Provider<Boolean> provideEnrichProvider;

   private Provider<String> provideUserAgentProvider;

   /**
    * Interceptor for the main API. It is unwrapped, but its only consumer is the cached main REST
    * adapter, so it is built once there.
    */
   private Provider<RequestInterceptor> provideRequestInterceptorProvider;

   private Provider<Converter> provideConverterProvider;

   /**
    * Cached mutable auth-failure LiveData. The same instance goes to the main API ErrorHandler and
    * is wrapped by the read-only auth-failure provider that SessionManager and
    * authFailureEventLiveData() use.
    */
   private Provider<MutableLiveData<AuthFailureEvent>> provideAuthFailureEventMutableLiveDataProvider;

   /**
    * Only the main API adapter receives this handler. The meta and highlights adapters are built
    * without an ErrorHandler.
    */
   private Provider<ErrorHandler> provideErrorHandlerProvider;

   /**
    * Cached endpoint derived from the Context and Prefs, and shared by the main and meta REST
    * adapters but not by the highlights adapter.
    */
   private Provider<Endpoint> provideEndpointProvider;

   private Provider<RestAdapter> provideRadioDeApiRestAdapterProvider;

   /**
    * Unwrapped over a cached adapter, so each get() calls the module's provide method again with
    * the same RestAdapter.
    */
   private Provider<RadioDeApi> provideRadioDeApiProvider;

   /**
    * Cached, so the ErrorNotifier and the read-only view behind errorEventLiveData() work on one
    * shared instance.
    */
   private Provider<MutableLiveData<ErrorEvent>> provideErrorEventMutableLiveDataProvider;

   /**
    * Cached for the same reason as the error LiveData: ErrorNotifier holds it and ErrorReporter
    * reads its read-only view.
    */
   private Provider<MutableLiveData<ClearErrorEvent>> provideClearErrorEventMutableLiveDataProvider;

   /**
    * Unwrapped, so each consumer may get its own notifier, but every notifier receives the same
    * two cached mutable LiveData instances.
    */
   private Provider<ErrorNotifier> provideErrorNotifierProvider;

   /**
    * Unwrapped, so stationProvider() and each dependent (alarm provider, push tracking manager, ad
    * sequencer, view models) asks the factory again.
    */
   private Provider<StationProvider> providerStationProvider;

   private Provider<RadioDeMetaApi> provideRadioDeMetaApiProvider;

   private Provider<AlarmStore> provideAlarmStoreProvider;

   /**
    * Cached and built from AlarmStore and StationProvider. The alarm scheduler, the AlarmReceiver
    * injector and alarmProvider() share it.
    */
   private Provider<AlarmProvider> provideAlarmProvider;

   /**
    * Unwrapped, taken from the Context. Its only consumer, the cached alarm scheduler, fetches it
    * once.
    */
   private Provider<AlarmManager> provideAlarmManagerProvider;

   private Provider<AlarmScheduler> provideAlarmSchedulerProvider;

   /**
    * Fills the injected members of each AlarmResetReceiver passed to its inject overload, using
    * the cached alarm scheduler.
    */
   private MembersInjector<AlarmResetReceiver> alarmResetReceiverMembersInjector;

   private Provider<AudioManager> provideAudioManagerProvider;

   private MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;

   private Provider<AccengageManager> provideAccengageTrackingManagerProvider;

   /**
    * Sets the tracker, Prefs and push tracking manager on the application object passed to inject.
    */
   private MembersInjector<RadioDeApplication> radioDeApplicationMembersInjector;

   private MembersInjector<PushTokenRegService> pushTokenRegServiceMembersInjector;

   private Provider<TranslatedTagsCache> provideTranslatedTagsCacheProvider;

   private Provider<TranslatedTagLongListProvider> translatedTagLongListProvider;

   /**
    * Cached map from Enum keys to push handlers, built from the tracker, the long tag-list
    * provider and Prefs.
    */
   private Provider<HashMap<Enum, PushMessageHandler>> providePushMessagesHandlersProvider;

   private MembersInjector<PushInAppHandler> pushInAppHandlerMembersInjector;

   private Provider<PlayLogDispatcher> providePlayLogDispatcherProvider;

   /**
    * Cached, so the TimerViewModel provider, which is unwrapped and stacked on it, always receives
    * the same sleep timer.
    */
   private Provider<SleepTimerProvider> providerSleepTimerProvider;

   private Provider<TimerViewModel> provideTimerViewModelProvider;

   /**
    * Factory with a no-op members injector, so the instance gets its dependencies only through its
    * constructor. It is not cached, so each get() goes to the factory again.
    */
   private Provider<EditorPickStationsProvider> editorPickStationsProvider;

   /**
    * Built by UserModule around the unwrapped editor-pick provider, so each get() passes a freshly
    * obtained editor-pick provider.
    */
   private Provider<DefaultStationListProvider> provideDefaultStationsProvider;

   private Provider<NowPlayingByStationsProvider> provideNowPlayingByStationsProvider;

   /**
    * Cached, unlike the long tag-list provider, which is unwrapped.
    */
   private Provider<TranslatedTagShortListProvider> translatedTagShortListProvider;

   /**
    * Adapter built from Client, Converter and Prefs only, with no request interceptor, error
    * handler or shared Endpoint. It is unwrapped, so each highlights API get() builds it again.
    */
   private Provider<RestAdapter> provideHighlighsApiConfigRestAdapterProvider;

   private Provider<HighlightsConfigApi> provideHighlightsConfigApiProvider;

   private Provider<HighlightsStationsProvider> highlightsStationsProvider;

   private Provider<RecentSearchTermProvider> recentSearchTermProvider;

   private Provider<TopStationsProvider> topStationsProvider;

   private Provider<LocalStationsProvider> localStationsProvider;

   /**
    * Cached, and it also receives Prefs and the push tracking manager besides the usual Context,
    * API and notifier.
    */
   private Provider<BookmarkProvider> provideBookmarkProvider;

   /**
    * Unwrapped, so the alarm list, pager view model and synchronizer each ask the factory for
    * their own instance.
    */
   private Provider<RecentlyListenedProvider> recentlyListenedProvider;

   private Provider<AlarmStationListViewModel> alarmStationListViewModelProvider;

   private Provider<FamilyStationsProvider> familyStationsProvider;

   private Provider<RecommendedStationsProvider> recommendedStationsProvider;

   private Provider<SimilarStationsProvider> similarStationsProvider;

   private Provider<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider;

   /**
    * Cached, unlike the plain editor-pick provider.
    */
   private Provider<EditorPickStationsFullObjectProvider> editorPickStationsFullObjectProvider;

   /**
    * Cached, so every caller of stationPlayerPagerViewModel() shares one view model for the life
    * of this component.
    */
   private Provider<StationPlayerPagerViewModel> stationPlayerPagerViewModelProvider;

   private Provider<DetailsViewModel> detailsViewModelProvider;

   /**
    * Unwrapped, but only the cached SessionProvider uses it, so it is built once there.
    */
   private Provider<MyStuffSynchronizer> provideMyStuffSynchronizerProvider;

   /**
    * Cached and built from ten providers, including the cookie store, the synchronizer, the
    * default station list, the alarm scheduler and the tracker.
    */
   private Provider<SessionProvider> provideSessionProvider;

   private Provider<LiveData<AuthFailureEvent>> provideAuthFailureEventLiveDataProvider;

   /**
    * Combines the read-only auth-failure LiveData with the cached SessionProvider.
    */
   private Provider<SessionManager> provideSessionManagerProvider;

   private Provider<PrerollAdsTracker> providePrerollAdsTrackingManagerProvider;

   private Provider<MutableLiveData<AdEvent>> provideAdEventsMutableLiveDataProvider;

   /**
    * Cached. It is built from the Context, StationProvider, an AdGate factory with no
    * dependencies, the preroll tracker and the mutable ad-event LiveData that adEventsLiveData()
    * exposes read-only.
    */
   private Provider<PlayerAdSequencer> provideAdSequencerProvider;

   private Provider<ConnectivityMonitor> provideConnectivityMonitorProvider;

   private Provider<DataLayer> provideDataLayerProvider;

   private Provider<TagManager> provideTagManagerProvider;

   /**
    * Cached global SharedPreferences. Both Prefs and the cookie store read from this one instance.
    */
   private Provider<SharedPreferences> provideGlobalSharedPreferencesProvider;

   /**
    * Cached and built on the global SharedPreferences. It is passed into tracking, the endpoint,
    * alarms, sessions and several injectors.
    */
   private Provider<Prefs> providePrefsProvider;

   private Provider<GtmHelper> provideGtmHelperProvider;

   private Provider<ThirdPartyTracker> provideIvwHelperProvider;

   /**
    * Cached tracker composed from the GTM helper and the provideIvwHelperProvider helper.
    */
   private Provider<Tracker> provideTrackerProvider;

   /**
    * Cached application object from AppModule, used by the OkHttpClient factory, the session
    * provider and application().
    */
   private Provider<RadioDeApplication> provideRadioDeApplicationProvider;

   private Provider<LiveData<AdEvent>> provideAdEventsLiveDataProvider;

   /**
    * Cached meta interceptor built from the Context, the API key and the user agent, without the
    * enrich flag.
    */
   private Provider<RequestInterceptor> provideMetaApiRequestInterceptorProvider;

   /**
    * Unwrapped, and so is the meta API provider above it, so each meta API get() builds a new
    * adapter from the cached Client, interceptor, Converter and Endpoint.
    */
   private Provider<RestAdapter> provideRadioDeMetaApiRestAdapterProvider;

   private Provider<LiveData<ErrorEvent>> provideErrorEventLiveDataProvider;

   private Provider<LiveData<ClearErrorEvent>> provideClearErrorEventLiveDataProvider;

   /**
    * Unwrapped, but it reads the two cached read-only LiveData views, so every reporter observes
    * the same events.
    */
   private Provider<ErrorReporter> provideErrorReporterProvider;

   /**
    * Cached and built from the SessionProvider and Prefs.
    */
   private Provider<UserAuthManager> provideUserAuthManagerProvider;

   /**
    * Private, so instances come only from Builder.build(), which guarantees that every module
    * field is non-null before initialize() reads them.
    */
   private DaggerAppComponent(Builder builder) {
      initialize(builder);
   }

   /**
    * Returns a new Builder with no modules set. appModule must be supplied before build()
    * succeeds.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Each field is read at the moment it is passed to a factory, so a provider must be assigned on
    * an earlier line than any factory that takes it. Moving a line above its dependency would pass
    * null into that factory. For example, the tag manager is assigned before the data layer that
    * takes it.
    */
   private void initialize(final Builder builder) {
      // Assigned first because almost every later factory takes the Context.
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
      this.provideTagManagerProvider = DoubleCheck.provider(TrackingModule_ProvideTagManagerFactory.create(builder.trackingModule, this.provideApplicationContextProvider));
      this.provideDataLayerProvider = DoubleCheck.provider(TrackingModule_ProvideDataLayerFactory.create(builder.trackingModule, this.provideTagManagerProvider));
      this.provideGlobalSharedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideGlobalSharedPreferencesFactory.create(builder.dataModule, this.provideApplicationContextProvider));
      this.providePrefsProvider = DoubleCheck.provider(DataModule_ProvidePrefsFactory.create(builder.dataModule, this.provideGlobalSharedPreferencesProvider));
      // Must follow the tag manager, data layer and Prefs assignments because it takes all three.
      this.provideGtmHelperProvider = DoubleCheck.provider(TrackingModule_ProvideGtmHelperFactory.create(builder.trackingModule, this.provideApplicationContextProvider, this.provideTagManagerProvider, this.provideDataLayerProvider, this.providePrefsProvider));
      this.provideIvwHelperProvider = DoubleCheck.provider(TrackingModule_ProvideIvwHelperFactory.create(builder.trackingModule, this.provideApplicationContextProvider, this.providePrefsProvider));
      this.provideTrackerProvider = DoubleCheck.provider(TrackingModule_ProvideTrackerFactory.create(builder.trackingModule, this.provideGtmHelperProvider, this.provideIvwHelperProvider));
      this.provideRadioDeApplicationProvider = DoubleCheck.provider(AppModule_ProvideRadioDeApplicationFactory.create(builder.appModule));
      this.provideGsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
      // Reads the global SharedPreferences and Gson, both cached, which are assigned on earlier
      // lines.
      this.provideCookieStoreProvider = NetworkModule_ProvideCookieStoreFactory.create(builder.networkModule, this.provideGlobalSharedPreferencesProvider, this.provideGsonProvider);
      this.provideCookieHandlerProvider = NetworkModule_ProvideCookieHandlerFactory.create(builder.networkModule, this.provideCookieStoreProvider);
      // The store, handler and client chain is unwrapped, but the DoubleCheck on the next line
      // means the chain runs once, when the Client is first built.
      this.provideOkHttpClientProvider = NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, this.provideRadioDeApplicationProvider, this.provideCookieHandlerProvider);
      this.provideClientProvider = DoubleCheck.provider(ApiModule_ProvideClientFactory.create(builder.apiModule, this.provideOkHttpClientProvider));
      this.provideApiKeyProvider = ApiModule_ProvideApiKeyFactory.create(builder.apiModule, this.provideApplicationContextProvider);
      this.provideEnrichProvider = ApiModule_ProvideEnrichFactory.create(builder.apiModule);
      this.provideUserAgentProvider = ApiModule_ProvideUserAgentFactory.create(builder.apiModule, this.provideApplicationContextProvider);
      // The key, enrich flag and user agent are all unwrapped, so their values are fetched when
      // the interceptor is built, which happens once through the cached adapter.
      this.provideRequestInterceptorProvider = ApiModule_ProvideRequestInterceptorFactory.create(builder.apiModule, this.provideApplicationContextProvider, this.provideApiKeyProvider, this.provideEnrichProvider, this.provideUserAgentProvider);
      this.provideConverterProvider = DoubleCheck.provider(ApiModule_ProvideConverterFactory.create(builder.apiModule, this.provideGsonProvider));
      this.provideAuthFailureEventMutableLiveDataProvider = DoubleCheck.provider(UserModule_ProvideAuthFailureEventMutableLiveDataFactory.create(builder.userModule));
      // Needs the mutable auth-failure LiveData from the previous line, so the handler and
      // SessionManager end up sharing one instance.
      this.provideErrorHandlerProvider = DoubleCheck.provider(ApiModule_ProvideErrorHandlerFactory.create(builder.apiModule, this.provideAuthFailureEventMutableLiveDataProvider));
      this.provideEndpointProvider = DoubleCheck.provider(ApiModule_ProvideEndpointFactory.create(builder.apiModule, this.provideApplicationContextProvider, this.providePrefsProvider));
      // Combines Client, interceptor, Converter, ErrorHandler and Endpoint, which is why all five
      // are assigned above.
      this.provideRadioDeApiRestAdapterProvider = DoubleCheck.provider(ApiModule_ProvideRadioDeApiRestAdapterFactory.create(builder.apiModule, this.provideClientProvider, this.provideRequestInterceptorProvider, this.provideConverterProvider, this.provideErrorHandlerProvider, this.provideEndpointProvider));
      this.provideRadioDeApiProvider = ApiModule_ProvideRadioDeApiFactory.create(builder.apiModule, this.provideRadioDeApiRestAdapterProvider);
      this.provideErrorEventMutableLiveDataProvider = DoubleCheck.provider(UserModule_ProvideErrorEventMutableLiveDataFactory.create(builder.userModule));
      this.provideClearErrorEventMutableLiveDataProvider = DoubleCheck.provider(UserModule_ProvideClearErrorEventMutableLiveDataFactory.create(builder.userModule));
      this.provideErrorNotifierProvider = AppModule_ProvideErrorNotifierFactory.create(builder.appModule, this.provideErrorEventMutableLiveDataProvider, this.provideClearErrorEventMutableLiveDataProvider);
      this.providerStationProvider = AppModule_ProviderStationProviderFactory.create(builder.appModule, this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.provideTranslatedTagsCacheProvider = DoubleCheck.provider(AppModule_ProvideTranslatedTagsCacheFactory.create(builder.appModule, this.provideRadioDeApiProvider));
      // Depends on StationProvider, Prefs, the Context and the tag cache, so it follows all four.
      this.provideAccengageTrackingManagerProvider = DoubleCheck.provider(AppModule_ProvideAccengageTrackingManagerFactory.create(builder.appModule, this.providerStationProvider, this.providePrefsProvider, this.provideApplicationContextProvider, this.provideTranslatedTagsCacheProvider));
      // The application injector needs the tracker, Prefs and push tracking manager, which are
      // assigned above.
      this.radioDeApplicationMembersInjector = RadioDeApplication_MembersInjector.create(this.provideTrackerProvider, this.providePrefsProvider, this.provideAccengageTrackingManagerProvider);
      this.pushTokenRegServiceMembersInjector = PushTokenRegService_MembersInjector.create(this.providePrefsProvider, this.provideRadioDeApiProvider);
      this.provideAlarmStoreProvider = DoubleCheck.provider(UserModule_ProvideAlarmStoreFactory.create(builder.userModule, this.providePrefsProvider, this.provideGsonProvider));
      this.provideAlarmProvider = DoubleCheck.provider(UserModule_ProvideAlarmProviderFactory.create(builder.userModule, this.provideAlarmStoreProvider, this.providerStationProvider));
      this.provideAlarmManagerProvider = UserModule_ProvideAlarmManagerFactory.create(builder.userModule, this.provideApplicationContextProvider);
      // The scheduler is cached, so the unwrapped AlarmManager provider is read once for it.
      this.provideAlarmSchedulerProvider = DoubleCheck.provider(UserModule_ProvideAlarmSchedulerFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideAlarmProvider, this.provideAlarmManagerProvider));
      this.alarmResetReceiverMembersInjector = AlarmResetReceiver_MembersInjector.create(this.provideAlarmSchedulerProvider);
      this.provideAudioManagerProvider = AppModule_ProvideAudioManagerFactory.create(builder.appModule, this.provideApplicationContextProvider);
      // The injector reads the unwrapped AudioManager provider on each injection, while the alarm
      // provider stays the same cached instance.
      this.alarmReceiverMembersInjector = AlarmReceiver_MembersInjector.create(this.provideAudioManagerProvider, this.provideAlarmProvider);
      this.translatedTagLongListProvider = UserModule_TranslatedTagLongListProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      // Built from the unwrapped long tag-list provider assigned on the previous line.
      this.providePushMessagesHandlersProvider = DoubleCheck.provider(AppModule_ProvidePushMessagesHandlersFactory.create(builder.appModule, this.provideTrackerProvider, this.translatedTagLongListProvider, this.providePrefsProvider));
      this.pushInAppHandlerMembersInjector = PushInAppHandler_MembersInjector.create(this.provideTrackerProvider, this.providePushMessagesHandlersProvider);
      this.provideErrorEventLiveDataProvider = DoubleCheck.provider(UserModule_ProvideErrorEventLiveDataFactory.create(builder.userModule, this.provideErrorEventMutableLiveDataProvider));
      this.provideClearErrorEventLiveDataProvider = DoubleCheck.provider(UserModule_ProvideClearErrorEventLiveDataFactory.create(builder.userModule, this.provideClearErrorEventMutableLiveDataProvider));
      // The reporter receives the read-only views of the same mutable LiveData that the
      // ErrorNotifier holds.
      this.provideErrorReporterProvider = AppModule_ProvideErrorReporterFactory.create(builder.appModule, this.provideErrorEventLiveDataProvider, this.provideClearErrorEventLiveDataProvider);
      this.provideMetaApiRequestInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideMetaApiRequestInterceptorFactory.create(builder.apiModule, this.provideApplicationContextProvider, this.provideApiKeyProvider, this.provideUserAgentProvider));
      // The meta adapter reuses the cached Client, Converter and Endpoint, but uses its own
      // interceptor and no ErrorHandler.
      this.provideRadioDeMetaApiRestAdapterProvider = ApiModule_ProvideRadioDeMetaApiRestAdapterFactory.create(builder.apiModule, this.provideClientProvider, this.provideMetaApiRequestInterceptorProvider, this.provideConverterProvider, this.provideEndpointProvider);
      this.provideRadioDeMetaApiProvider = ApiModule_ProvideRadioDeMetaApiFactory.create(builder.apiModule, this.provideRadioDeMetaApiRestAdapterProvider);
      // Cached, so the meta API provider is read once when the dispatcher is first built.
      this.providePlayLogDispatcherProvider = DoubleCheck.provider(AppModule_ProvidePlayLogDispatcherFactory.create(builder.appModule, this.provideRadioDeMetaApiProvider));
      this.providerSleepTimerProvider = DoubleCheck.provider(UserModule_ProviderSleepTimerProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.providePrefsProvider));
      this.provideTimerViewModelProvider = UserModule_ProvideTimerViewModelFactory.create(builder.userModule, this.providerSleepTimerProvider);
      // MembersInjectors.noOp() leaves the constructed object unchanged after construction. The
      // same pattern repeats for the other content providers below.
      this.editorPickStationsProvider = EditorPickStationsProvider_Factory.create(MembersInjectors.<EditorPickStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.provideDefaultStationsProvider = UserModule_ProvideDefaultStationsProviderFactory.create(builder.userModule, this.editorPickStationsProvider);
      this.provideNowPlayingByStationsProvider = UserModule_ProvideNowPlayingByStationsProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.translatedTagShortListProvider = DoubleCheck.provider(UserModule_TranslatedTagShortListProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider));
      this.provideHighlighsApiConfigRestAdapterProvider = ApiModule_ProvideHighlighsApiConfigRestAdapterFactory.create(builder.apiModule, this.provideClientProvider, this.provideConverterProvider, this.providePrefsProvider);
      this.provideHighlightsConfigApiProvider = ApiModule_ProvideHighlightsConfigApiFactory.create(builder.apiModule, this.provideHighlighsApiConfigRestAdapterProvider);
      // Takes the highlights config API in addition to the Context, main API and notifier that the
      // other content providers get.
      this.highlightsStationsProvider = HighlightsStationsProvider_Factory.create(MembersInjectors.<HighlightsStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider, this.provideHighlightsConfigApiProvider);
      this.recentSearchTermProvider = RecentSearchTermProvider_Factory.create(MembersInjectors.<RecentSearchTermProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.topStationsProvider = TopStationsProvider_Factory.create(MembersInjectors.<TopStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.localStationsProvider = LocalStationsProvider_Factory.create(MembersInjectors.<LocalStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      // Must follow the push tracking manager and Prefs assignments, which it takes along with the
      // usual three.
      this.provideBookmarkProvider = DoubleCheck.provider(UserModule_ProvideBookmarkProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider, this.providePrefsProvider, this.provideAccengageTrackingManagerProvider));
      this.recentlyListenedProvider = RecentlyListenedProvider_Factory.create(MembersInjectors.<RecentlyListenedProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.alarmStationListViewModelProvider = AlarmStationListViewModel_Factory.create(this.provideBookmarkProvider, this.recentlyListenedProvider, this.editorPickStationsProvider);
      this.familyStationsProvider = FamilyStationsProvider_Factory.create(MembersInjectors.<FamilyStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.recommendedStationsProvider = RecommendedStationsProvider_Factory.create(MembersInjectors.<RecommendedStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.similarStationsProvider = SimilarStationsProvider_Factory.create(MembersInjectors.<SimilarStationsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.currentlyPlayingSongsProvider = CurrentlyPlayingSongsProvider_Factory.create(MembersInjectors.<CurrentlyPlayingSongsProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider);
      this.editorPickStationsFullObjectProvider = DoubleCheck.provider(EditorPickStationsFullObjectProvider_Factory.create(MembersInjectors.<EditorPickStationsFullObjectProvider>noOp(), this.provideApplicationContextProvider, this.provideRadioDeApiProvider, this.provideErrorNotifierProvider));
      // Its six dependencies are all assigned above. The result is cached even though two of the
      // inputs are unwrapped.
      this.stationPlayerPagerViewModelProvider = DoubleCheck.provider(StationPlayerPagerViewModel_Factory.create(this.recentlyListenedProvider, this.editorPickStationsFullObjectProvider, this.providerStationProvider, this.provideBookmarkProvider, this.provideNowPlayingByStationsProvider, this.providePrefsProvider));
      this.detailsViewModelProvider = DetailsViewModel_Factory.create(this.provideApplicationContextProvider, this.currentlyPlayingSongsProvider, this.providerStationProvider, this.provideDefaultStationsProvider);
      this.provideMyStuffSynchronizerProvider = UserModule_ProvideMyStuffSynchronizerFactory.create(builder.userModule, this.provideBookmarkProvider, this.recentlyListenedProvider, this.recommendedStationsProvider);
      // Placed after the synchronizer, default stations, alarm scheduler and tracker because it
      // takes all of them.
      this.provideSessionProvider = DoubleCheck.provider(UserModule_ProvideSessionProviderFactory.create(builder.userModule, this.provideApplicationContextProvider, this.provideRadioDeApplicationProvider, this.provideRadioDeApiProvider, this.providePrefsProvider, this.provideCookieStoreProvider, this.provideErrorNotifierProvider, this.provideMyStuffSynchronizerProvider, this.provideDefaultStationsProvider, this.provideAlarmSchedulerProvider, this.provideTrackerProvider));
      this.provideAuthFailureEventLiveDataProvider = DoubleCheck.provider(UserModule_ProvideAuthFailureEventLiveDataFactory.create(builder.userModule, this.provideAuthFailureEventMutableLiveDataProvider));
      // Must follow both the auth-failure view and the session provider.
      this.provideSessionManagerProvider = DoubleCheck.provider(UserModule_ProvideSessionManagerFactory.create(builder.userModule, this.provideAuthFailureEventLiveDataProvider, this.provideSessionProvider));
      this.providePrerollAdsTrackingManagerProvider = DoubleCheck.provider(AppModule_ProvidePrerollAdsTrackingManagerFactory.create(builder.appModule, this.provideRadioDeMetaApiProvider, this.provideAccengageTrackingManagerProvider));
      this.provideAdEventsMutableLiveDataProvider = DoubleCheck.provider(UserModule_ProvideAdEventsMutableLiveDataFactory.create(builder.userModule));
      // AdGate_Factory.create() takes no providers, so the gate depends on nothing else in this
      // graph.
      this.provideAdSequencerProvider = DoubleCheck.provider(UserModule_ProvideAdSequencerFactory.create(builder.userModule, this.provideApplicationContextProvider, this.providerStationProvider, AdGate_Factory.create(), this.providePrerollAdsTrackingManagerProvider, this.provideAdEventsMutableLiveDataProvider));
      this.provideConnectivityMonitorProvider = DoubleCheck.provider(AppModule_ProvideConnectivityMonitorFactory.create(builder.appModule, this.provideApplicationContextProvider));
      this.provideAdEventsLiveDataProvider = DoubleCheck.provider(UserModule_ProvideAdEventsLiveDataFactory.create(builder.userModule, this.provideAdEventsMutableLiveDataProvider));
      // Placed after the session provider it reads.
      this.provideUserAuthManagerProvider = DoubleCheck.provider(UserModule_ProvideUserAuthManagerFactory.create(builder.userModule, this.provideSessionProvider, this.providePrefsProvider));
   }

   /**
    * Fills the application's injected members from cached providers, so repeated injection sets
    * the same tracker, Prefs and push manager instances.
    */
   @Override
   public void inject(RadioDeApplication application) {
      radioDeApplicationMembersInjector.injectMembers(application);
   }

   /**
    * Sets Prefs and the main API. The API comes from an unwrapped provider, so each injection goes
    * to the module again.
    */
   @Override
   public void inject(PushTokenRegService service) {
      pushTokenRegServiceMembersInjector.injectMembers(service);
   }

   /**
    * Does nothing to the receiver. Java picks overloads by static type, so an object passed
    * through an InjectingBroadcastReceiver reference reaches this no-op even when a more specific
    * overload exists for its class.
    */
   @Override
   public void inject(InjectingBroadcastReceiver broadcastReceiver) {
      MembersInjectors.<InjectingBroadcastReceiver>noOp().injectMembers(broadcastReceiver);
   }

   /**
    * Sets the cached alarm scheduler on the receiver.
    */
   @Override
   public void inject(AlarmResetReceiver alarmResetReceiver) {
      alarmResetReceiverMembersInjector.injectMembers(alarmResetReceiver);
   }

   /**
    * Sets a freshly obtained AudioManager and the cached alarm provider.
    */
   @Override
   public void inject(AlarmReceiver alarmReceiver) {
      alarmReceiverMembersInjector.injectMembers(alarmReceiver);
   }

   /**
    * Sets the cached tracker and the cached map of push message handlers.
    */
   @Override
   public void inject(PushInAppHandler pushInAppHandler) {
      pushInAppHandlerMembersInjector.injectMembers(pushInAppHandler);
   }

   /**
    * Returns the same cached Context on every call.
    */
   @Override
   public Context context() {
      return provideApplicationContextProvider.get();
   }

   @Override
   public RadioDeApplication application() {
      return provideRadioDeApplicationProvider.get();
   }

   /**
    * Each call may return a new reporter, but all reporters read the same shared error LiveData
    * views.
    */
   @Override
   public ErrorReporter errorReporter() {
      return provideErrorReporterProvider.get();
   }

   @Override
   public ErrorNotifier errorNotifier() {
      return provideErrorNotifierProvider.get();
   }

   /**
    * The provider is unwrapped, so each call goes to AppModule again.
    */
   @Override
   public StationProvider stationProvider() {
      return providerStationProvider.get();
   }

   @Override
   public Tracker tracker() {
      return provideTrackerProvider.get();
   }

   @Override
   public AlarmProvider alarmProvider() {
      return provideAlarmProvider.get();
   }

   /**
    * Cached, so all callers share one dispatcher.
    */
   @Override
   public PlayLogDispatcher providePlayLogDispatcher() {
      return providePlayLogDispatcherProvider.get();
   }

   /**
    * Each call goes to UserModule again, passing the one cached sleep timer.
    */
   @Override
   public TimerViewModel timerViewModel() {
      return provideTimerViewModelProvider.get();
   }

   @Override
   public SleepTimerProvider sleepTimerProvider() {
      return providerSleepTimerProvider.get();
   }

   @Override
   public AudioManager audioManager() {
      return provideAudioManagerProvider.get();
   }

   @Override
   public AccengageManager accengageManager() {
      return provideAccengageTrackingManagerProvider.get();
   }

   /**
    * Each call goes to UserModule again, passing a newly obtained editor-pick provider.
    */
   @Override
   public DefaultStationListProvider defaultStationListProvider() {
      return provideDefaultStationsProvider.get();
   }

   @Override
   public NowPlayingByStationsProvider nowPlayingByStationsProvider() {
      return provideNowPlayingByStationsProvider.get();
   }

   /**
    * Unwrapped, unlike the short list, so each call goes to the module again.
    */
   @Override
   public TranslatedTagLongListProvider translatedTagLongListProvider() {
      return translatedTagLongListProvider.get();
   }

   /**
    * Cached: every call returns the same instance.
    */
   @Override
   public TranslatedTagShortListProvider translatedTagShortListProvider() {
      return translatedTagShortListProvider.get();
   }

   @Override
   public HighlightsStationsProvider highlightStationProvider() {
      return highlightsStationsProvider.get();
   }

   @Override
   public RecentSearchTermProvider recentSearchTermProvider() {
      return recentSearchTermProvider.get();
   }

   @Override
   public TopStationsProvider topStationsProvider() {
      return topStationsProvider.get();
   }

   @Override
   public LocalStationsProvider localStationsProvider() {
      return localStationsProvider.get();
   }

   /**
    * Constructs the view model directly, so each call returns a new object sharing the cached
    * bookmark provider with freshly obtained recently-listened and editor-pick providers.
    */
   @Override
   public AlarmStationListViewModel alarmStationListViewModel() {
      return new AlarmStationListViewModel(provideBookmarkProvider.get(), recentlyListenedProvider.get(), editorPickStationsProvider.get());
   }

   @Override
   public FamilyStationsProvider familyStationsProvider() {
      return familyStationsProvider.get();
   }

   @Override
   public RecommendedStationsProvider recommendedStationsProvider() {
      return recommendedStationsProvider.get();
   }

   @Override
   public SimilarStationsProvider similarStationsProvider() {
      return similarStationsProvider.get();
   }

   @Override
   public CurrentlyPlayingSongsProvider currentlyPlayingSongsProvider() {
      return currentlyPlayingSongsProvider.get();
   }

   /**
    * Cached: callers share one pager view model.
    */
   @Override
   public StationPlayerPagerViewModel stationPlayerPagerViewModel() {
      return stationPlayerPagerViewModelProvider.get();
   }

   /**
    * Constructs directly, so each call yields a new view model built on the cached Context and
    * freshly obtained providers.
    */
   @Override
   public DetailsViewModel detailsViewModel() {
      return new DetailsViewModel(provideApplicationContextProvider.get(), currentlyPlayingSongsProvider.get(), providerStationProvider.get(), provideDefaultStationsProvider.get());
   }

   @Override
   public BookmarkProvider bookmarkProvider() {
      return provideBookmarkProvider.get();
   }

   @Override
   public SessionProvider sessionProvider() {
      return provideSessionProvider.get();
   }

   /**
    * Cached: it holds the same SessionProvider that userAuthManager() was built on.
    */
   @Override
   public SessionManager sessionManager() {
      return provideSessionManagerProvider.get();
   }

   /**
    * Cached ad sequencer. adEventsLiveData() exposes the read-only view of its mutable event
    * LiveData.
    */
   @Override
   public PlayerAdSequencer playerAdSeq() {
      return provideAdSequencerProvider.get();
   }

   @Override
   public PrerollAdsTracker getPrerollAdsTrackingManager() {
      return providePrerollAdsTrackingManagerProvider.get();
   }

   /**
    * Cached Client, whose first get() is the point where the cookie and OkHttpClient chain runs.
    */
   @Override
   public Client client() {
      return provideClientProvider.get();
   }

   @Override
   public Prefs localPrefs() {
      return providePrefsProvider.get();
   }

   @Override
   public RadioDeApi api() {
      return provideRadioDeApiProvider.get();
   }

   /**
    * The meta adapter and meta API providers are both unwrapped, so each call builds both again on
    * top of the cached parts.
    */
   @Override
   public RadioDeMetaApi radioDeMetaApi() {
      return provideRadioDeMetaApiProvider.get();
   }

   @Override
   public ConnectivityMonitor connectivityMonitor() {
      return provideConnectivityMonitorProvider.get();
   }

   /**
    * Unwrapped, so each call asks ApiModule again.
    */
   @Override
   public String apiUserAgent() {
      return provideUserAgentProvider.get();
   }

   @Override
   public LiveData<AdEvent> adEventsLiveData() {
      return provideAdEventsLiveDataProvider.get();
   }

   @Override
   public LiveData<ErrorEvent> errorEventLiveData() {
      return provideErrorEventLiveDataProvider.get();
   }

   @Override
   public LiveData<ClearErrorEvent> clearErrorEventLiveData() {
      return provideClearErrorEventLiveDataProvider.get();
   }

   /**
    * Cached read-only view over the mutable LiveData that the main API ErrorHandler received.
    */
   @Override
   public LiveData<AuthFailureEvent> authFailureEventLiveData() {
      return provideAuthFailureEventLiveDataProvider.get();
   }

   /**
    * Cached, built from the session provider and Prefs.
    */
   @Override
   public UserAuthManager userAuthManager() {
      return provideUserAuthManagerProvider.get();
   }

   /**
    * Collects module instances for build(). Only appModule is required, and the other five are
    * created with their no-argument constructors when absent.
    */
   public static final class Builder {
      private AppModule appModule;

      private TrackingModule trackingModule;

      private DataModule dataModule;

      private ApiModule apiModule;

      private NetworkModule networkModule;

      private UserModule userModule;

      private Builder() {
      }

      /**
       * Throws IllegalStateException when appModule is missing. For example,
       * builder().appModule(m).build() creates the five other modules, stores them in this builder
       * and returns a component. Calling build() again returns a second component with its own
       * cached objects that reuses these same module instances.
       */
      public AppComponent build() {
         if (appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
         }
         if (trackingModule == null) {
            this.trackingModule = new TrackingModule();
         }
         if (dataModule == null) {
            this.dataModule = new DataModule();
         }
         if (apiModule == null) {
            this.apiModule = new ApiModule();
         }
         if (networkModule == null) {
            this.networkModule = new NetworkModule();
         }
         if (userModule == null) {
            this.userModule = new UserModule();
         }
         return new DaggerAppComponent(this);
      }

      /**
       * Preconditions.checkNotNull rejects null with a NullPointerException. A later call replaces
       * the earlier module, and the builder is returned for chaining. The other setters below
       * behave the same way.
       */
      public Builder appModule(AppModule appModule) {
         this.appModule = Preconditions.checkNotNull(appModule);
         return this;
      }

      public Builder apiModule(ApiModule apiModule) {
         this.apiModule = Preconditions.checkNotNull(apiModule);
         return this;
      }

      public Builder dataModule(DataModule dataModule) {
         this.dataModule = Preconditions.checkNotNull(dataModule);
         return this;
      }

      /**
       * Checks the argument is non-null, then returns the builder without storing it. No provider
       * in this component is built from a LocationModule.
       */
      @Deprecated
      public Builder locationModule(LocationModule locationModule) {
         Preconditions.checkNotNull(locationModule);
         return this;
      }

      public Builder userModule(UserModule userModule) {
         this.userModule = Preconditions.checkNotNull(userModule);
         return this;
      }

      public Builder networkModule(NetworkModule networkModule) {
         this.networkModule = Preconditions.checkNotNull(networkModule);
         return this;
      }

      public Builder trackingModule(TrackingModule trackingModule) {
         this.trackingModule = Preconditions.checkNotNull(trackingModule);
         return this;
      }
   }
}
