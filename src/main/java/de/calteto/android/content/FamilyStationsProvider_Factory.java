/*
 * Produces FamilyStationsProvider objects for Dagger. It calls the constructor with the Context,
 * RadioDeApi and ErrorNotifier taken from its providers, then runs member injection on the result
 * before returning it.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class FamilyStationsProvider_Factory implements Factory<FamilyStationsProvider> {
  /**
   * Invoked on the finished object, so injected members are set only after the constructor
   * returns.
   */
  private final MembersInjector<FamilyStationsProvider> familyStationsProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;

  public FamilyStationsProvider_Factory(
      MembersInjector<FamilyStationsProvider> familyStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.familyStationsProviderMembersInjector = familyStationsProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public FamilyStationsProvider get() {
    // Queries each provider anew and constructs a fresh FamilyStationsProvider per get; the value
    // returned is what injectMembers gives back.
    return MembersInjectors.injectMembers(
        familyStationsProviderMembersInjector,
        new FamilyStationsProvider(contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()));
  }

  /**
   * Static equivalent of the constructor, with identical parameters and order.
   */
  public static Factory<FamilyStationsProvider> create(
      MembersInjector<FamilyStationsProvider> familyStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new FamilyStationsProvider_Factory(
        familyStationsProviderMembersInjector, contextProvider, apiProvider, errorNotifierProvider);
  }
}
