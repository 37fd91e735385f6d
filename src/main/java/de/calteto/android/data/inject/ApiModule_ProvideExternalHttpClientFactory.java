/*
 * Follows the same wiring as the API client factory but calls ApiModule.provideExternalHttpClient.
 * Every get() pulls Preferences and the logging Interceptor from their providers at that moment,
 * passes them to the module and returns the result after Checks.requireNonNull.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;
import aa.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pb.Preferences;

public final class ApiModule_ProvideExternalHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  /**
   * Private, so instances come only from create(), which stores the module and both providers
   * unchanged; the providers are not called until get(), so building the factory constructs no
   * client.
   */
  private ApiModule_ProvideExternalHttpClientFactory(ApiModule module,
      Provider<Preferences> preferencesProvider, Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static ApiModule_ProvideExternalHttpClientFactory create(ApiModule module,
      Provider<Preferences> preferencesProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new ApiModule_ProvideExternalHttpClientFactory(module, preferencesProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideExternalHttpClient(ApiModule instance,
      Preferences preferences, Interceptor loggingInterceptor) {
    return Checks.requireNonNull(instance.provideExternalHttpClient(preferences, loggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideExternalHttpClient(module, preferencesProvider.get(), loggingInterceptorProvider.get());
  }
}
