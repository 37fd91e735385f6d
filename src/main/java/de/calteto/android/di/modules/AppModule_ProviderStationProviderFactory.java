/*
 * Adapts AppModule.providerStationProvider to Dagger's Factory, assembling a StationProvider from
 * a Context, a RadioDeApi and an ErrorNotifier. get() resolves the three providers in argument
 * order, calls the module and throws NullPointerException on a null result. create is the entry
 * point the component uses. The proxy method serves callers that already hold the three
 * dependencies and want the module call without the null check.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class AppModule_ProviderStationProviderFactory implements Factory<StationProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public AppModule_ProviderStationProviderFactory(AppModule module, Provider<Context> contextProvider, Provider<RadioDeApi> apiProvider, Provider<ErrorNotifier> errorNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public StationProvider get() {
    // Java evaluates arguments left to right, so the Context is resolved first, then the API, then
    // the notifier; this matters if building any of them has side effects.
    return Preconditions.checkNotNull(module.providerStationProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StationProvider> create(AppModule module, Provider<Context> contextProvider, Provider<RadioDeApi> apiProvider, Provider<ErrorNotifier> errorNotifierProvider) {
    return new AppModule_ProviderStationProviderFactory(module, contextProvider, apiProvider, errorNotifierProvider);
  }

  /** Proxies {@link AppModule#providerStationProvider(Context, RadioDeApi, ErrorNotifier)}. */
  public static StationProvider proxyProviderStationProvider(AppModule instance, Context contextinstance, RadioDeApi apiinstance, ErrorNotifier errorNotifierinstance) {
    return instance.providerStationProvider(contextinstance, apiinstance, errorNotifierinstance);
  }
}
