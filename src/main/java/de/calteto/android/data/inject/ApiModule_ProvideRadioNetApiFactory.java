/*
 * Turns a Retrofit instance into the RadioNetApi. Each get() takes Retrofit from its provider and
 * passes it to ApiModule.provideRadioNetApi, checking the result with Checks.requireNonNull. The
 * Retrofit provider is not touched until get() runs.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;
import aa.Provider;

import de.calteto.android.data.api.RadioNetApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRadioNetApiFactory implements Factory<RadioNetApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideRadioNetApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideRadioNetApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRadioNetApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly when a Retrofit is already at hand, bypassing the provider.
   */
  public static RadioNetApi provideRadioNetApi(ApiModule instance, Retrofit retrofit) {
    return Checks.requireNonNull(instance.provideRadioNetApi(retrofit));
  }

  @Override
  public RadioNetApi get() {
    return provideRadioNetApi(module, retrofitProvider.get());
  }
}
