/*
 * Supplies the Retrofit Endpoint. get() obtains a Context and Prefs from their providers and
 * passes both to ApiModule.provideEndpoint, which wraps them in a LocaleEndpoint. create wires up
 * the providers, and the proxy method takes values that are already resolved.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.Prefs;

import javax.inject.Provider;

import retrofit.Endpoint;

public final class ApiModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public ApiModule_ProvideEndpointFactory(
      ApiModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Endpoint get() {
    // Both providers are queried on every call in argument order, context before prefs. A null
    // Endpoint triggers NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideEndpoint(contextProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(
      ApiModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    return new ApiModule_ProvideEndpointFactory(module, contextProvider, prefsProvider);
  }

  /** Proxies {@link ApiModule#provideEndpoint(Context, Prefs)}. */
  public static Endpoint proxyProvideEndpoint(ApiModule instance, Context context, Prefs prefs) {
    return instance.provideEndpoint(context, prefs);
  }
}
