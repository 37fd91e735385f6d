/*
 * Adapts AppModule's play-log dispatcher method to Dagger's Factory interface: get() resolves the
 * meta API from its provider, the module builds a dispatcher with player and OS type attached, and
 * a null result is rejected.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.android.playlog.PlayLogDispatcher;

import javax.inject.Provider;

public final class AppModule_ProvidePlayLogDispatcherFactory implements Factory<PlayLogDispatcher> {
  private final AppModule module;

  private final Provider<RadioDeMetaApi> apiProvider;

  public AppModule_ProvidePlayLogDispatcherFactory(AppModule module,
      Provider<RadioDeMetaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override public PlayLogDispatcher get() {  
    // Nothing is cached here, so each call builds another dispatcher and recomputes the player and
    // OS type values.
    return Preconditions.checkNotNull(
        module.providePlayLogDispatcher(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<PlayLogDispatcher> create(AppModule module,
      Provider<RadioDeMetaApi> apiProvider) {
    return new AppModule_ProvidePlayLogDispatcherFactory(module, apiProvider);  
  }

  /** Proxies {@link AppModule#providePlayLogDispatcher(RadioDeMetaApi)}. */
  public static PlayLogDispatcher proxyProvidePlayLogDispatcher(AppModule instance,
      RadioDeMetaApi api) {
    return instance.providePlayLogDispatcher(api);
  }
}
