/*
 * Supplies the graph with a CookieStore by resolving SharedPreferences and Gson from their
 * providers and passing both to NetworkModule.provideCookieStore. get() rejects a null result
 * through Preconditions.checkNotNull. The static proxy calls the module method directly with
 * values the caller already holds.
 */
package de.calteto.android.di.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieStoreFactory implements Factory<CookieStore> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCookieStoreFactory(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CookieStore get() {
    // Arguments are evaluated left to right, so SharedPreferences is fetched before Gson. Nothing
    // is cached here, so every get() calls the module method again.
    return Preconditions.checkNotNull(
        module.provideCookieStore(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieStore> create(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideCookieStoreFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }

  public static CookieStore proxyProvideCookieStore(
      NetworkModule instance, SharedPreferences sharedPreferences, Gson gson) {
    return instance.provideCookieStore(sharedPreferences, gson);
  }
}
