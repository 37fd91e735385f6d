/*
 * Builds LocalStationsProvider objects for Dagger. It passes the Context, RadioDeApi and
 * ErrorNotifier from its providers to the constructor, then applies member injection before
 * returning the object.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class LocalStationsProvider_Factory implements Factory<LocalStationsProvider> {
  /**
   * Runs on the constructed object, so members injected this way are unset while the constructor
   * runs.
   */
  private final MembersInjector<LocalStationsProvider> localStationsProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;

  public LocalStationsProvider_Factory(
      MembersInjector<LocalStationsProvider> localStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.localStationsProviderMembersInjector = localStationsProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public LocalStationsProvider get() {
    // Each get queries all three providers again and makes a new LocalStationsProvider;
    // injectMembers' return value is what the caller receives.
    return MembersInjectors.injectMembers(
        localStationsProviderMembersInjector,
        new LocalStationsProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()));
  }

  /**
   * Static counterpart of the constructor with the same four parameters in the same order.
   */
  public static Factory<LocalStationsProvider> create(
      MembersInjector<LocalStationsProvider> localStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new LocalStationsProvider_Factory(
        localStationsProviderMembersInjector, contextProvider, apiProvider, errorNotifierProvider);
  }
}
