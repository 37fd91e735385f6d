/*
 * Supplies the API OkHttpClient for injection. Each get() asks the two providers for the current
 * Preferences and logging Interceptor and hands them to ApiModule.provideApiHttpClient, whose
 * result goes through Checks.requireNonNull before it is returned. Nothing is cached here, so
 * whether a client is reused depends on the module or the caller.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;
import aa.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pb.Preferences;

public final class ApiModule_ProvideApiHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private ApiModule_ProvideApiHttpClientFactory(ApiModule module,
      Provider<Preferences> preferencesProvider, Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static ApiModule_ProvideApiHttpClientFactory create(ApiModule module,
      Provider<Preferences> preferencesProvider,
      Provider<Interceptor> loggingInterceptorProvider) {
    return new ApiModule_ProvideApiHttpClientFactory(module, preferencesProvider, loggingInterceptorProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the client without providers;
   * get() routes through it as well.
   */
  public static OkHttpClient provideApiHttpClient(ApiModule instance,
      Preferences preferences, Interceptor loggingInterceptor) {
    return Checks.requireNonNull(instance.provideApiHttpClient(preferences, loggingInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideApiHttpClient(module, preferencesProvider.get(), loggingInterceptorProvider.get());
  }
}
