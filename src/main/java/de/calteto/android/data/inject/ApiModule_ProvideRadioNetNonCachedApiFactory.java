/*
 * Supplies RadioNetApiNonCached. Unlike the RadioNetApi factory, the module method here also
 * receives Preferences. On each get() both providers are queried, Retrofit first and then
 * Preferences, and the pair goes to ApiModule.provideRadioNetNonCachedApi, whose return value
 * passes through Checks.requireNonNull.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;
import aa.Provider;

import de.calteto.android.data.api.RadioNetApiNonCached;

import pb.Preferences;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRadioNetNonCachedApiFactory implements Factory<RadioNetApiNonCached> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Preferences> preferencesProvider;

  private ApiModule_ProvideRadioNetNonCachedApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The module and providers are stored as given, and create() itself calls neither provider;
   * resolution happens only in get().
   */
  public static ApiModule_ProvideRadioNetNonCachedApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider, Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideRadioNetNonCachedApiFactory(module, retrofitProvider, preferencesProvider);
  }

  public static RadioNetApiNonCached provideRadioNetNonCachedApi(ApiModule instance,
      Retrofit retrofit, Preferences preferences) {
    return Checks.requireNonNull(instance.provideRadioNetNonCachedApi(retrofit, preferences));
  }

  @Override
  public RadioNetApiNonCached get() {
    return provideRadioNetNonCachedApi(module, retrofitProvider.get(), preferencesProvider.get());
  }
}
