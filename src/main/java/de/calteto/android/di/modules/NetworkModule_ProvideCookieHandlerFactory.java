/*
 * Dagger Factory for NetworkModule.provideCookieHandler. get() resolves a CookieStore from its
 * provider and lets the module wrap it in a CookieManager, throwing NullPointerException if the
 * module returns null. Because the module method is unscoped, each call produces a new manager
 * over whatever store the provider yields.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieHandler;
import java.net.CookieStore;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieHandlerFactory implements Factory<CookieHandler> {
  private final NetworkModule module;

  private final Provider<CookieStore> cookieStoreProvider;

  public NetworkModule_ProvideCookieHandlerFactory(NetworkModule module, Provider<CookieStore> cookieStoreProvider) {
    this.module = module;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  @Override
  public CookieHandler get() {
    // The store is resolved on every call, so consecutive managers share cookies only if the
    // CookieStore binding returns the same instance.
    return Preconditions.checkNotNull(module.provideCookieHandler(cookieStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieHandler> create(NetworkModule module, Provider<CookieStore> cookieStoreProvider) {
    return new NetworkModule_ProvideCookieHandlerFactory(module, cookieStoreProvider);
  }

  /** Proxies {@link NetworkModule#provideCookieHandler(CookieStore)}. */
  public static CookieHandler proxyProvideCookieHandler(NetworkModule instance, CookieStore cookieStoreinstance) {
    return instance.provideCookieHandler(cookieStoreinstance);
  }
}
