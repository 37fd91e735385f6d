/*
 * Exposes PlayerServiceModule's eight @Provides methods to a Dagger 1 object graph. getBindings
 * registers one ProvidesBinding per key. During linking, each binding's attach asks the Linker for
 * the keys its method's parameters need, and get() later reads those bindings and calls the module
 * method with their values. Six of the bindings are singletons; StatusNotifier and AudioManager
 * are not, so they produce a new result on every request. RadioDeApi, RadioDeMetaApi,
 * PlayerClient, Prefs and the ForApplication Context are requested here but not bound by this
 * module, which is why it is declared incomplete.
 */
package de.calteto.android.module;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.service.MetadataReporter;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.service.StatusNotifier;
import de.calteto.android.service.notification.NotificationDispatcher;
import de.calteto.android.service.playlog.PlayLogDispatcher;
import de.calteto.android.service.playlog.PlayLogger;

import javax.inject.Provider;

/**
 * A manifest of the {@code @Provides} methods, supertypes, types, and static
 * injection points of {@link PlayerServiceModule}.
 */
public final class PlayerServiceModule$$ModuleAdapter extends ModuleAdapter<PlayerServiceModule> {
  /**
   * A "members/" key names a type whose members the graph may inject, here PlayerService, matching
   * the module annotation's injects entry.
   */
  private static final String[] INJECTS = {
      "members/de.calteto.android.service.PlayerService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
        
  };
  private static final Class<?>[] INCLUDES = {
        
  };

  public PlayerServiceModule$$ModuleAdapter() {
    // Dagger 1 flags after the arrays: overrides false, library false, and complete false.
    // Complete is false because several requested keys are not provided here, so validation must
    // not expect this module alone to satisfy them.
    super(PlayerServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false  , INCLUDES, false  , false  );
  }

  /**
   * Keys are fully qualified type names with no qualifier. The NotificationDispatcher key is
   * served by the adapter named after provideNotificationFactory, so when tracing a binding,
   * search by its key rather than by its adapter name.
   */
  @Override public void getBindings(BindingsGroup map, PlayerServiceModule module) {
    map.put("android.media.AudioManager", new ProvideAudioManagerProvidesAdapter(module));
    map.put("de.calteto.android.service.StatusNotifier", new ProvideStatusNotifierProvidesAdapter(module));
    map.put("de.calteto.android.service.MetadataReporter", new ProvideMetadataReporterProvidesAdapter(module));
    map.put("de.calteto.android.service.playlog.PlayLogger", new ProvidePlayLoggerProvidesAdapter(module));
    map.put("de.calteto.android.network.ConnectivityMonitor", new ProvideConnectivityMonitorProvidesAdapter(module));
    map.put("de.calteto.android.service.playlog.PlayLogDispatcher", new ProvidePlayLogDispatcherProvidesAdapter(module));
    map.put("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.put("de.calteto.android.service.notification.NotificationDispatcher", new ProvideNotificationFactoryProvidesAdapter(module));
  }

  /**
   * Lets Dagger create the module through its implicit no-argument constructor, so the graph can
   * build an instance when none is supplied, for example when another module lists it in includes.
   */
  @Override public PlayerServiceModule newModule() {
    return new PlayerServiceModule();
  }

  /**
   * A {@code @Singleton Binding<NotificationDispatcher>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideNotificationFactory()}.
   */
  public static final class ProvideNotificationFactoryProvidesAdapter extends ProvidesBinding<NotificationDispatcher>
      implements Provider<NotificationDispatcher> {
    private final PlayerServiceModule module;
    private Binding<Context> context;

    public ProvideNotificationFactoryProvidesAdapter(PlayerServiceModule module) {
      // The true argument makes this a singleton binding: the graph calls get() once and reuses
      // the resulting dispatcher.
      super("de.calteto.android.service.notification.NotificationDispatcher", true, "de.calteto.android.module.PlayerServiceModule", "provideNotificationFactory");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the application-qualified Context. PlayerServiceModule.class is recorded as the
      // requester for linker error messages, and the adapter's class loader is used to load the
      // key's class. get() dereferences this field, so it must not run before attach.
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public NotificationDispatcher get() {
      return module.provideNotificationFactory(context.get());
    }
  }

  /**
   * A {@code @Singleton Binding<NotificationManager>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideNotificationManager()}.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager>
      implements Provider<NotificationManager> {
    private final PlayerServiceModule module;
    private Binding<Context> context;

    public ProvideNotificationManagerProvidesAdapter(PlayerServiceModule module) {
      super("android.app.NotificationManager", true, "de.calteto.android.module.PlayerServiceModule", "provideNotificationManager");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public NotificationManager get() {
      // Returns the NOTIFICATION_SERVICE system service of the application context. Because the
      // binding is a singleton, every injection point in the graph receives the same manager.
      return module.provideNotificationManager(context.get());
    }
  }

  /**
   * A {@code @Singleton Binding<PlayLogDispatcher>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.providePlayLogDispatcher()}.
   */
  public static final class ProvidePlayLogDispatcherProvidesAdapter extends ProvidesBinding<PlayLogDispatcher>
      implements Provider<PlayLogDispatcher> {
    private final PlayerServiceModule module;
    private Binding<RadioDeApi> api;

    public ProvidePlayLogDispatcherProvidesAdapter(PlayerServiceModule module) {
      super("de.calteto.android.service.playlog.PlayLogDispatcher", true, "de.calteto.android.module.PlayerServiceModule", "providePlayLogDispatcher");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // RadioDeApi is an unqualified key that this module does not bind, so another module in the
      // same graph has to provide it.
      api = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public PlayLogDispatcher get() {
      // As a singleton, providePlayLogDispatcher runs once per graph, so the random UUID it
      // generates stays fixed for that graph's lifetime.
      return module.providePlayLogDispatcher(api.get());
    }
  }

  /**
   * A {@code @Singleton Binding<ConnectivityMonitor>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideConnectivityMonitor()}.
   */
  public static final class ProvideConnectivityMonitorProvidesAdapter extends ProvidesBinding<ConnectivityMonitor>
      implements Provider<ConnectivityMonitor> {
    private final PlayerServiceModule module;
    private Binding<Context> context;

    public ProvideConnectivityMonitorProvidesAdapter(PlayerServiceModule module) {
      super("de.calteto.android.network.ConnectivityMonitor", true, "de.calteto.android.module.PlayerServiceModule", "provideConnectivityMonitor");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public ConnectivityMonitor get() {
      return module.provideConnectivityMonitor(context.get());
    }
  }

  /**
   * A {@code @Singleton Binding<PlayLogger>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.providePlayLogger()}.
   */
  public static final class ProvidePlayLoggerProvidesAdapter extends ProvidesBinding<PlayLogger>
      implements Provider<PlayLogger> {
    private final PlayerServiceModule module;
    private Binding<PlayLogDispatcher> playLogDispatcher;
    private Binding<ConnectivityMonitor> connectivityMonitor;
    private Binding<Prefs> prefs;

    public ProvidePlayLoggerProvidesAdapter(PlayerServiceModule module) {
      super("de.calteto.android.service.playlog.PlayLogger", true, "de.calteto.android.module.PlayerServiceModule", "providePlayLogger");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Two of the three dependencies, PlayLogDispatcher and ConnectivityMonitor, are bindings of
      // this same module; Prefs comes from another module. The order of the requests does not
      // matter, as long as all three are attached before get() runs.
      playLogDispatcher = (Binding<PlayLogDispatcher>) linker.requestBinding("de.calteto.android.service.playlog.PlayLogDispatcher", PlayerServiceModule.class, getClass().getClassLoader());
      connectivityMonitor = (Binding<ConnectivityMonitor>) linker.requestBinding("de.calteto.android.network.ConnectivityMonitor", PlayerServiceModule.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public PlayLogger get() {
      // The arguments follow the provider method's parameter order (dispatcher, monitor, prefs).
      // If that method's parameters are reordered or retyped, this call and the requests in attach
      // must change with it.
      return module.providePlayLogger(playLogDispatcher.get(), connectivityMonitor.get(), prefs.get());
    }
  }

  /**
   * A {@code @Singleton Binding<MetadataReporter>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideMetadataReporter()}.
   */
  public static final class ProvideMetadataReporterProvidesAdapter extends ProvidesBinding<MetadataReporter>
      implements Provider<MetadataReporter> {
    private final PlayerServiceModule module;
    private Binding<RadioDeMetaApi> radioDeMetaApi;
    private Binding<PlayerClient> playerClient;

    public ProvideMetadataReporterProvidesAdapter(PlayerServiceModule module) {
      super("de.calteto.android.service.MetadataReporter", true, "de.calteto.android.module.PlayerServiceModule", "provideMetadataReporter");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Both keys are unqualified and not bound by this module.
      radioDeMetaApi = (Binding<RadioDeMetaApi>) linker.requestBinding("de.calteto.android.api.RadioDeMetaApi", PlayerServiceModule.class, getClass().getClassLoader());
      playerClient = (Binding<PlayerClient>) linker.requestBinding("de.calteto.android.service.PlayerClient", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public MetadataReporter get() {
      // A singleton binding, so every injection point in the graph shares one MetadataReporter.
      return module.provideMetadataReporter(radioDeMetaApi.get(), playerClient.get());
    }
  }

  /**
   * A {@code Binding<StatusNotifier>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideStatusNotifier()}.
   */
  public static final class ProvideStatusNotifierProvidesAdapter extends ProvidesBinding<StatusNotifier>
      implements Provider<StatusNotifier> {
    private final PlayerServiceModule module;
    private Binding<Context> context;

    public ProvideStatusNotifierProvidesAdapter(PlayerServiceModule module) {
      // The false argument means this binding is not a singleton. Each injection of StatusNotifier
      // calls get() again and so creates a new LocalBroadcastStatusNotifier.
      super("de.calteto.android.service.StatusNotifier", false, "de.calteto.android.module.PlayerServiceModule", "provideStatusNotifier");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public StatusNotifier get() {
      // Calls the static provider through the class; the module field plays no part in this
      // binding.
      return PlayerServiceModule.provideStatusNotifier(context.get());
    }
  }

  /**
   * A {@code Binding<AudioManager>} which resolves the {@code @Provides} method
   * {@code PlayerServiceModule.provideAudioManager()}.
   */
  public static final class ProvideAudioManagerProvidesAdapter extends ProvidesBinding<AudioManager>
      implements Provider<AudioManager> {
    private final PlayerServiceModule module;
    private Binding<Context> context;

    public ProvideAudioManagerProvidesAdapter(PlayerServiceModule module) {
      // Also not a singleton, so every request calls getSystemService(AUDIO_SERVICE) on the
      // application context again.
      super("android.media.AudioManager", false, "de.calteto.android.module.PlayerServiceModule", "provideAudioManager");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", PlayerServiceModule.class, getClass().getClassLoader());
    }

    @Override public AudioManager get() {
      // Uses a static provider, like the StatusNotifier binding.
      return PlayerServiceModule.provideAudioManager(context.get());
    }
  }
}
