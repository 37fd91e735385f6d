/*
 * Hands out the logging Interceptor by calling ApiModule.provideLoggingInterceptor on every get()
 * and passing the result through Checks.requireNonNull; it needs only the module and no providers.
 */
package de.calteto.android.data.inject;

import aa.Checks;
import aa.Factory;

import okhttp3.Interceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiModule_ProvideLoggingInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }

  public static Interceptor provideLoggingInterceptor(ApiModule instance) {
    return Checks.requireNonNull(instance.provideLoggingInterceptor());
  }

  @Override
  public Interceptor get() {
    return provideLoggingInterceptor(module);
  }
}
