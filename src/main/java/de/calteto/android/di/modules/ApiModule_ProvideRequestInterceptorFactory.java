/*
 * Adapts ApiModule's request-interceptor provider method to Dagger's Factory interface. The four
 * providers are stored at construction and read only inside get(), in the order context, API key,
 * enrich flag, user agent, before the module method builds the interceptor. create() builds the
 * factory, and the static proxy makes a direct call with resolved values.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<Boolean> enrichProvider;

  private final Provider<String> userAgentProvider;

  public ApiModule_ProvideRequestInterceptorFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<String> apiKeyProvider,
      Provider<Boolean> enrichProvider, Provider<String> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.enrichProvider = enrichProvider;
    this.userAgentProvider = userAgentProvider;
  }

  /**
   * enrichProvider yields a Boolean that is auto-unboxed into the module's boolean parameter, so a
   * null from that provider throws a NullPointerException before the module runs. A null
   * interceptor is rejected afterwards.
   */
  @Override public RequestInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideRequestInterceptor(
            contextProvider.get(), apiKeyProvider.get(), enrichProvider.get(), userAgentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(ApiModule module, Provider<Context> contextProvider,
      Provider<String> apiKeyProvider, Provider<Boolean> enrichProvider,
      Provider<String> userAgentProvider) {
    return new ApiModule_ProvideRequestInterceptorFactory(module, contextProvider, apiKeyProvider, enrichProvider, userAgentProvider);
  }

  /** Proxies {@link ApiModule#provideRequestInterceptor(Context, String, boolean, String)}. */
  public static RequestInterceptor proxyProvideRequestInterceptor(ApiModule instance,
      Context context, String apiKey, boolean enrich, String userAgent) {
    return instance.provideRequestInterceptor(context, apiKey, enrich, userAgent);
  }
}
