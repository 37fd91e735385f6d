/*
 * Supplies the RestAdapter behind the highlights configuration API. get() resolves a Client, a
 * Converter and Prefs from their providers and hands them to
 * ApiModule.provideHighlighsApiConfigRestAdapter. That method builds the endpoint from the
 * back-end switch preference, so the result depends on Prefs at the moment get() runs.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.Prefs;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_ProvideHighlighsApiConfigRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  private final Provider<Client> clientProvider;

  private final Provider<Converter> converterProvider;

  /**
   * Prefs is resolved on each get(), and the module reads getBackEndSwitch() from it during the
   * build. A changed setting therefore affects only adapters built after the change.
   */
  private final Provider<Prefs> prefsProvider;

  public ApiModule_ProvideHighlighsApiConfigRestAdapterFactory(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RestAdapter get() {
    // Arguments are evaluated in the order client, converter, prefs. A null adapter becomes
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHighlighsApiConfigRestAdapter(clientProvider.get(), converterProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<Prefs> prefsProvider) {
    return new ApiModule_ProvideHighlighsApiConfigRestAdapterFactory(
        module, clientProvider, converterProvider, prefsProvider);
  }

  /** Proxies {@link ApiModule#provideHighlighsApiConfigRestAdapter(Client, Converter, Prefs)}. */
  public static RestAdapter proxyProvideHighlighsApiConfigRestAdapter(
      ApiModule instance,
      Client client, Converter converter, Prefs prefs) {
    return instance.provideHighlighsApiConfigRestAdapter(client, converter, prefs);
  }
}
