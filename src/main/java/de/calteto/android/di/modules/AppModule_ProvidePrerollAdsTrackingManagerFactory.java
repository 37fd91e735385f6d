/*
 * Adapts AppModule's preroll ads tracker method to Dagger's Factory interface. The meta API and
 * Accengage manager providers are stored at construction and resolved in that order in get(). They
 * are then passed to the module, which combines them with the player type into a
 * PrerollAdsTracker. create() builds the factory, and the static proxy forwards resolved values
 * directly.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.tracking.PrerollAdsTracker;
import de.calteto.player.push.AccengageManager;

import javax.inject.Provider;

public final class AppModule_ProvidePrerollAdsTrackingManagerFactory implements Factory<PrerollAdsTracker> {
  private final AppModule module;

  private final Provider<RadioDeMetaApi> apiProvider;

  private final Provider<AccengageManager> accengageTrackingManagerProvider;

  public AppModule_ProvidePrerollAdsTrackingManagerFactory(AppModule module,
      Provider<RadioDeMetaApi> apiProvider,
      Provider<AccengageManager> accengageTrackingManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accengageTrackingManagerProvider = accengageTrackingManagerProvider;
  }

  @Override public PrerollAdsTracker get() {  
    // Resolving accengageTrackingManagerProvider can in turn build a tracking manager, so one
    // get() here may cascade into the station provider, prefs and tags cache. A null tracker
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrerollAdsTrackingManager(apiProvider.get(), accengageTrackingManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<PrerollAdsTracker> create(AppModule module,
      Provider<RadioDeMetaApi> apiProvider,
      Provider<AccengageManager> accengageTrackingManagerProvider) {
    return new AppModule_ProvidePrerollAdsTrackingManagerFactory(module, apiProvider, accengageTrackingManagerProvider);  
  }

  /** Proxies {@link AppModule#providePrerollAdsTrackingManager(RadioDeMetaApi, AccengageManager)}. */
  public static PrerollAdsTracker proxyProvidePrerollAdsTrackingManager(AppModule instance,
      RadioDeMetaApi api, AccengageManager accengageTrackingManager) {
    return instance.providePrerollAdsTrackingManager(api, accengageTrackingManager);
  }
}
