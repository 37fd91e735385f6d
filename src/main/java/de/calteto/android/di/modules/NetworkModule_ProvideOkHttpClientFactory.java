/*
 * Supplies an OkHttpClient built by NetworkModule.provideOkHttpClient from the RadioDeApplication
 * and CookieHandler providers. create() and the constructor only store the module and providers.
 * The work happens in get(), which fetches both dependencies and throws NullPointerException with
 * the given message if the module returns null.
 */
package de.calteto.android.di.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.RadioDeApplication;

import java.net.CookieHandler;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<RadioDeApplication> appProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<RadioDeApplication> appProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(appProvider.get(), cookieHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<RadioDeApplication> appProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, appProvider, cookieHandlerProvider);
  }

  /**
   * Skips the providers and the null check and hands the arguments straight to the module, so a
   * null from provideOkHttpClient passes through unchanged.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance, RadioDeApplication app, CookieHandler cookieHandler) {
    return instance.provideOkHttpClient(app, cookieHandler);
  }
}
