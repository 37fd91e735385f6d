/*
 * Supplies the @MetaApi RequestInterceptor. get() collects a Context, the API key and the
 * user-agent string from three providers and passes them to
 * ApiModule.provideMetaApiRequestInterceptor, which returns a MetaApiRequestInterceptor.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_ProvideMetaApiRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Both string providers share the type Provider<String>, so only the constructor argument order
   * separates them. Swapping them still compiles, but it would pass the user agent as the key and
   * the key as the user agent.
   */
  private final Provider<String> apiKeyProvider;

  private final Provider<String> userAgentProvider;

  public ApiModule_ProvideMetaApiRequestInterceptorFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<String> apiKeyProvider,
      Provider<String> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Providers are read in the order context, key, user agent. A null interceptor becomes
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMetaApiRequestInterceptor(
            contextProvider.get(),
            apiKeyProvider.get(),
            userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<String> apiKeyProvider,
      Provider<String> userAgentProvider) {
    return new ApiModule_ProvideMetaApiRequestInterceptorFactory(
        module, contextProvider, apiKeyProvider, userAgentProvider);
  }

  /**
   * Proxies {@link ApiModule#provideMetaApiRequestInterceptor(Context, String, String)}.
   */
  public static RequestInterceptor proxyProvideMetaApiRequestInterceptor(
      ApiModule instance,
      Context context, String apiKey, String userAgent) {
    return instance.provideMetaApiRequestInterceptor(context, apiKey, userAgent);
  }
}
