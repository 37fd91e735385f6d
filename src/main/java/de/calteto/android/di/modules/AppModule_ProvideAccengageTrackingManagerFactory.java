/*
 * Adapts AppModule's Accengage tracking-manager method to Dagger's Factory interface. The four
 * providers are kept from construction and resolved only in get(), in the order station provider,
 * prefs, application context, tags cache, which matches the module method's parameters. create()
 * builds the factory, and the static proxy forwards already-resolved values straight to the
 * module.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.Prefs;
import de.calteto.player.cache.TranslatedTagsCache;
import de.calteto.player.content.StationProvider;
import de.calteto.player.push.AccengageManager;

import javax.inject.Provider;

public final class AppModule_ProvideAccengageTrackingManagerFactory implements Factory<AccengageManager> {
  private final AppModule module;

  private final Provider<StationProvider> stationProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<TranslatedTagsCache> tagsCacheProvider;

  public AppModule_ProvideAccengageTrackingManagerFactory(AppModule module,
      Provider<StationProvider> stationProvider, Provider<Prefs> prefsProvider,
      Provider<Context> applicationContextProvider, Provider<TranslatedTagsCache> tagsCacheProvider) {
    this.module = module;
    this.stationProvider = stationProvider;
    this.prefsProvider = prefsProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.tagsCacheProvider = tagsCacheProvider;
  }

  @Override
  public AccengageManager get() {  
    // Each call builds a whole new manager, including its seven event handlers and its custom
    // fields handler, because this factory holds no instance. A null result throws
    // NullPointerException. The field named stationProvider is a Provider of StationProvider, not
    // a StationProvider.
    return Preconditions.checkNotNull(
        module.provideAccengageTrackingManager(stationProvider.get(), prefsProvider.get(), applicationContextProvider.get(), tagsCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<AccengageManager> create(AppModule module,
      Provider<StationProvider> stationProvider, Provider<Prefs> prefsProvider,
      Provider<Context> applicationContextProvider, Provider<TranslatedTagsCache> tagsCacheProvider) {
    return new AppModule_ProvideAccengageTrackingManagerFactory(module, stationProvider, prefsProvider, applicationContextProvider, tagsCacheProvider);  
  }

  /** Proxies {@link AppModule#provideAccengageTrackingManager(StationProvider, Prefs, Context, TranslatedTagsCache)}. */
  public static AccengageManager proxyProvideAccengageTrackingManager(AppModule instance,
      StationProvider provider, Prefs prefs, Context context, TranslatedTagsCache cache) {
    return instance.provideAccengageTrackingManager(provider, prefs, context, cache);
  }
}
