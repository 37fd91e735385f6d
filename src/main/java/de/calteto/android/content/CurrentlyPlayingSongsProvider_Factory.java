/*
 * Builds CurrentlyPlayingSongsProvider instances for Dagger. get reads a Context, a RadioDeApi and
 * an ErrorNotifier from their providers and passes them to the constructor in that order. It then
 * runs the members injector on the new object and returns what injectMembers gives back.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class CurrentlyPlayingSongsProvider_Factory implements Factory<CurrentlyPlayingSongsProvider> {
  /**
   * Applied only after construction, so injected fields and methods are filled once the
   * constructor has already run.
   */
  private final MembersInjector<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;

  public CurrentlyPlayingSongsProvider_Factory(
      MembersInjector<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.currentlyPlayingSongsProviderMembersInjector = currentlyPlayingSongsProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public CurrentlyPlayingSongsProvider get() {
    // Each call asks every provider again and builds a new object. Whether the dependencies are
    // shared between objects depends on the scopes of the bound providers.
    return MembersInjectors.injectMembers(
        currentlyPlayingSongsProviderMembersInjector,
        new CurrentlyPlayingSongsProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<CurrentlyPlayingSongsProvider> create(
      MembersInjector<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new CurrentlyPlayingSongsProvider_Factory(
        currentlyPlayingSongsProviderMembersInjector, contextProvider, apiProvider, errorNotifierProvider);
  }
}
