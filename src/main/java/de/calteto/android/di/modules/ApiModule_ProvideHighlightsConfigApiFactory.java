/*
 * Turns a RestAdapter into a HighlightsConfigApi service by passing it to
 * ApiModule.provideHighlightsConfigApi, which calls adapter.create. The module method wants the
 * @HighlightConfigApi adapter. The factory's provider carries no qualifier of its own, so the
 * wiring alone decides which adapter arrives.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.api.HighlightsConfigApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideHighlightsConfigApiFactory implements Factory<HighlightsConfigApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideHighlightsConfigApiFactory(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public HighlightsConfigApi get() {
    // Every get() asks for the adapter and creates a new service proxy from it. A null result
    // raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHighlightsConfigApi(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HighlightsConfigApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideHighlightsConfigApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideHighlightsConfigApi(RestAdapter)}. */
  public static HighlightsConfigApi proxyProvideHighlightsConfigApi(
      ApiModule instance, RestAdapter adapter) {
    return instance.provideHighlightsConfigApi(adapter);
  }
}
