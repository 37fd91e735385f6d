/*
 * Builds and holds the object graph that fills a MusicService's injected fields. The nested
 * Builder takes a MusicServiceModule and an AppComponent, and build() refuses to continue unless
 * both were set. The constructor then calls initialize, which creates two kinds of provider.
 * App-component delegates ask AppComponent again on every get(). Module factories are wrapped in
 * DoubleCheck, so each builds its object once per component instance. All of them feed one members
 * injector used by inject, while the two LiveData accessors read through the same delegates.
 */
package de.calteto.android.di.components;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.di.modules.MusicServiceModule;
import de.calteto.android.di.modules.MusicServiceModule_ProvideBluetoothListenerFactory;
import de.calteto.android.di.modules.MusicServiceModule_ProvideExoPlayerFactory;
import de.calteto.android.di.modules.MusicServiceModule_ProvideHeadPhoneListenerrFactory;
import de.calteto.android.di.modules.MusicServiceModule_ProvideMetadataReporterFactory;
import de.calteto.android.di.modules.MusicServiceModule_ProvidePlayLoggerFactory;
import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.android.service.BluetoothListener;
import de.calteto.android.service.HeadPhoneListener;
import de.calteto.android.service.playback.MusicService;
import de.calteto.android.service.playback.MusicService_MembersInjector;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;

import javax.inject.Provider;

public final class DaggerMusicServiceComponent implements MusicServiceComponent {
  /**
   * The play-logger factory, the player factory and the members injector all receive this one
   * delegate instance.
   */
  private Provider<Prefs> localPrefsProvider;

  private Provider<RadioDeApi> apiProvider;

  private Provider<PlayLogDispatcher> providePlayLogDispatcherProvider;

  private Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<PlayLoggerTracker> providePlayLoggerProvider;

  private Provider<RadioDeMetaApi> radioDeMetaApiProvider;

  private Provider<RadioDeServerMetadataReporter> provideMetadataReporterProvider;

  private Provider<ErrorNotifier> errorNotifierProvider;

  private Provider<AccengageManager> accengageManagerProvider;

  private Provider<String> apiUserAgentProvider;

  private Provider<ExoPlayerRadioDePlayer> provideExoPlayerProvider;

  private Provider<LiveData<AdEvent>> adEventsLiveDataProvider;

  private Provider<LiveData<ErrorEvent>> errorEventLiveDataProvider;

  private Provider<Tracker> trackerProvider;

  private Provider<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider;

  private Provider<HeadPhoneListener> provideHeadPhoneListenerrProvider;

  private Provider<BluetoothListener> provideBluetoothListenerProvider;

  /**
   * Assigned last in initialize from thirteen providers; inject dereferences it, so it must be set
   * before any injection, which the constructor guarantees.
   */
  private MembersInjector<MusicService> musicServiceMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked that both dependencies
   * are non-null.
   */
  private DaggerMusicServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures references to providers already stored in
   * fields, so a factory created before its inputs would capture null and fail on its first get().
   */
  private void initialize(final Builder builder) {
    this.localPrefsProvider = new AppComponentLocalPrefsProvider(builder.appComponent);
    this.apiProvider = new AppComponentApiProvider(builder.appComponent);
    this.providePlayLogDispatcherProvider = new AppComponentPlayLogDispatcherProvider(builder.appComponent);
    this.connectivityMonitorProvider = new AppComponentConnectivityMonitorProvider(builder.appComponent);
    // DoubleCheck caches the first result: the module method runs once, with the dispatcher,
    // connectivity monitor and prefs fetched at that moment, and every later get() on this
    // component returns that same logger.
    this.providePlayLoggerProvider = DoubleCheck.provider(MusicServiceModule_ProvidePlayLoggerFactory.create(builder.musicServiceModule, providePlayLogDispatcherProvider, connectivityMonitorProvider, localPrefsProvider));
    this.radioDeMetaApiProvider = new AppComponentRadioDeMetaApiProvider(builder.appComponent);
    // Same once-per-component caching as the play logger, with the meta API as its only input
    // besides the module.
    this.provideMetadataReporterProvider = DoubleCheck.provider(MusicServiceModule_ProvideMetadataReporterFactory.create(builder.musicServiceModule, radioDeMetaApiProvider));
    this.errorNotifierProvider = new AppComponentErrorNotifierProvider(builder.appComponent);
    this.accengageManagerProvider = new AppComponentAccengageManagerProvider(builder.appComponent);
    this.apiUserAgentProvider = new AppComponentApiUserAgentProvider(builder.appComponent);
    // One player per component, built from the user-agent string and prefs; a second component
    // built with a new Builder would get its own player.
    this.provideExoPlayerProvider = DoubleCheck.provider(MusicServiceModule_ProvideExoPlayerFactory.create(builder.musicServiceModule, apiUserAgentProvider, localPrefsProvider));
    this.adEventsLiveDataProvider = new AppComponentAdEventsLiveDataProvider(builder.appComponent);
    this.errorEventLiveDataProvider = new AppComponentErrorEventLiveDataProvider(builder.appComponent);
    this.trackerProvider = new AppComponentTrackerProvider(builder.appComponent);
    this.currentlyPlayingSongsProvider = new AppComponentCurrentlyPlayingSongsProvider(builder.appComponent);
    // The headphone and bluetooth factories take only the module, so their creation does not touch
    // AppComponent at all.
    this.provideHeadPhoneListenerrProvider = DoubleCheck.provider(MusicServiceModule_ProvideHeadPhoneListenerrFactory.create(builder.musicServiceModule));
    this.provideBluetoothListenerProvider = DoubleCheck.provider(MusicServiceModule_ProvideBluetoothListenerFactory.create(builder.musicServiceModule));
    // Scoped providers make repeated injections with this component share the logger, reporter,
    // player and listeners, while the app-component delegates fetch their values anew on each
    // injection.
    this.musicServiceMembersInjector = MusicService_MembersInjector.create(localPrefsProvider, apiProvider, providePlayLoggerProvider, provideMetadataReporterProvider, errorNotifierProvider, accengageManagerProvider, provideExoPlayerProvider, adEventsLiveDataProvider, errorEventLiveDataProvider, trackerProvider, currentlyPlayingSongsProvider, provideHeadPhoneListenerrProvider, provideBluetoothListenerProvider);
  }

  @Override
  public void inject(MusicService service) {
    // May be called more than once; each call assigns all injected fields again from the providers
    // above.
    musicServiceMembersInjector.injectMembers(service);
  }

  @Override
  public LiveData<AdEvent> adEventsLiveData() {
    // Not cached here: each call forwards to AppComponent.adEventsLiveData() and fails with
    // NullPointerException if that returns null.
    return adEventsLiveDataProvider.get();
  }

  @Override
  public LiveData<ErrorEvent> errorEventLiveData() {
    return errorEventLiveDataProvider.get();
  }

  /**
   * Both setters are required before build; calling a setter twice simply replaces the earlier
   * value.
   */
  public static final class Builder {
    private MusicServiceModule musicServiceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MusicServiceComponent build() {
      // The message uses the canonical name, e.g.
      // "de.calteto.android.di.modules.MusicServiceModule must be set", so the missing dependency
      // is named in the exception.
      if (musicServiceModule == null) {
        throw new IllegalStateException(MusicServiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicServiceComponent(this);
    }

    public Builder musicServiceModule(MusicServiceModule musicServiceModule) {
      // A null argument is rejected right here with NullPointerException, so the null checks in
      // build only catch a setter that was never called.
      this.musicServiceModule = Preconditions.checkNotNull(musicServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentLocalPrefsProvider implements Provider<Prefs> {
    private final AppComponent appComponent;

    AppComponentLocalPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Prefs get() {
      return Preconditions.checkNotNull(appComponent.localPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentApiProvider implements Provider<RadioDeApi> {
    private final AppComponent appComponent;

    AppComponentApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RadioDeApi get() {
      return Preconditions.checkNotNull(appComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentPlayLogDispatcherProvider implements Provider<PlayLogDispatcher> {
    private final AppComponent appComponent;

    AppComponentPlayLogDispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlayLogDispatcher get() {
      return Preconditions.checkNotNull(appComponent.providePlayLogDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
    private final AppComponent appComponent;

    AppComponentConnectivityMonitorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return Preconditions.checkNotNull(appComponent.connectivityMonitor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only consumed by the metadata-reporter factory, and only once, since that factory's result is
   * cached.
   */
  private static class AppComponentRadioDeMetaApiProvider implements Provider<RadioDeMetaApi> {
    private final AppComponent appComponent;

    AppComponentRadioDeMetaApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RadioDeMetaApi get() {
      return Preconditions.checkNotNull(appComponent.radioDeMetaApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentErrorNotifierProvider implements Provider<ErrorNotifier> {
    private final AppComponent appComponent;

    AppComponentErrorNotifierProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ErrorNotifier get() {
      return Preconditions.checkNotNull(appComponent.errorNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAccengageManagerProvider implements Provider<AccengageManager> {
    private final AppComponent appComponent;

    AppComponentAccengageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccengageManager get() {
      return Preconditions.checkNotNull(appComponent.accengageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as a plain String provider; the player factory is its only consumer in this component.
   */
  private static class AppComponentApiUserAgentProvider implements Provider<String> {
    private final AppComponent appComponent;

    AppComponentApiUserAgentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(appComponent.apiUserAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the injector and by the component's adEventsLiveData accessor, so both see whatever
   * AppComponent returns at call time.
   */
  private static class AppComponentAdEventsLiveDataProvider implements Provider<LiveData<AdEvent>> {
    private final AppComponent appComponent;

    AppComponentAdEventsLiveDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveData<AdEvent> get() {
      return Preconditions.checkNotNull(appComponent.adEventsLiveData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves both the members injector and errorEventLiveData, forwarding each get() to
   * AppComponent.
   */
  private static class AppComponentErrorEventLiveDataProvider implements Provider<LiveData<ErrorEvent>> {
    private final AppComponent appComponent;

    AppComponentErrorEventLiveDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveData<ErrorEvent> get() {
      return Preconditions.checkNotNull(appComponent.errorEventLiveData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentTrackerProvider implements Provider<Tracker> {
    private final AppComponent appComponent;

    AppComponentTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(appComponent.tracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Distinct from the CurrentlyPlayingSongsProvider type it yields: this class only wraps
   * AppComponent, calling it again on every get().
   */
  private static class AppComponentCurrentlyPlayingSongsProvider implements Provider<CurrentlyPlayingSongsProvider> {
    private final AppComponent appComponent;

    AppComponentCurrentlyPlayingSongsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrentlyPlayingSongsProvider get() {
      return Preconditions.checkNotNull(appComponent.currentlyPlayingSongsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
