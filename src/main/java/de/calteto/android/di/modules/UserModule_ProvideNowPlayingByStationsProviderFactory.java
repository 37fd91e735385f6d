/*
 * Supplies NowPlayingByStationsProvider objects by passing a Context, a RadioDeApi and an
 * ErrorNotifier, each read from its own provider, to
 * UserModule.provideNowPlayingByStationsProvider. The constructor only stores the providers, and
 * they are resolved inside get(), so building the factory creates none of the dependencies. A
 * Factory is itself a Provider, so the result of create() can be passed to
 * UserModule_ProvideSearchViewModelFactory as its nowPlayingProvider.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class UserModule_ProvideNowPlayingByStationsProviderFactory
    implements Factory<NowPlayingByStationsProvider> {
  /**
   * The module whose provides method does the real construction; the factory keeps no result of
   * its own between calls.
   */
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public UserModule_ProvideNowPlayingByStationsProviderFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public NowPlayingByStationsProvider get() {
    // Every call resolves the three providers left to right and calls the module again. A null
    // result makes checkNotNull throw a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNowPlayingByStationsProvider(
            contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NowPlayingByStationsProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new UserModule_ProvideNowPlayingByStationsProviderFactory(
        module, contextProvider, apiProvider, errorNotifierProvider);
  }

  /** Proxies {@link UserModule#provideNowPlayingByStationsProvider(Context, RadioDeApi, ErrorNotifier)}. */
  public static NowPlayingByStationsProvider proxyProvideNowPlayingByStationsProvider(
      UserModule instance,
      Context context,
      RadioDeApi radioDeApi,
      ErrorNotifier errorNotifier) {
    // Unlike get(), this path does no null check, so a null from the module reaches the caller
    // unchanged.
    return instance.provideNowPlayingByStationsProvider(context, radioDeApi, errorNotifier);
  }
}
