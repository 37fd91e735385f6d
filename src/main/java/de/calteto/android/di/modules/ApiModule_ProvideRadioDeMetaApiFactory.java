/*
 * Produces the RadioDeMetaApi service by handing the RestAdapter from its provider to
 * ApiModule.provideRadioDeMetaApi, which calls create on it. The static proxy does the same for an
 * adapter the caller supplies.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.api.RadioDeMetaApi;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_ProvideRadioDeMetaApiFactory implements Factory<RadioDeMetaApi> {
  private final ApiModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public ApiModule_ProvideRadioDeMetaApiFactory(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public RadioDeMetaApi get() {
    // Each call builds a new proxy from the adapter it is given, and null results are rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRadioDeMetaApi(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioDeMetaApi> create(
      ApiModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ApiModule_ProvideRadioDeMetaApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideRadioDeMetaApi(RestAdapter)}. */
  public static RadioDeMetaApi proxyProvideRadioDeMetaApi(ApiModule instance, RestAdapter adapter) {
    return instance.provideRadioDeMetaApi(adapter);
  }
}
