/*
 * Produces the RadioDeApi service. get() takes the RestAdapter from its provider and passes it to
 * ApiModule.provideRadioDeApi, which calls create on it. The static proxy accepts an adapter
 * directly.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.api.RadioDeApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideRadioDeApiFactory implements Factory<RadioDeApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideRadioDeApiFactory(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public RadioDeApi get() {
    // The adapter provider is queried on each call, and the module method is unscoped, so each
    // call yields a new proxy. A null result becomes NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideRadioDeApi(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioDeApi> create(ApiModule module,
      Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideRadioDeApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideRadioDeApi(RestAdapter)}. */
  public static RadioDeApi proxyProvideRadioDeApi(ApiModule instance, RestAdapter adapter) {
    return instance.provideRadioDeApi(adapter);
  }
}
