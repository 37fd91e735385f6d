/*
 * Creates HighlightsStationsProvider objects for Dagger. It reads a Context, a RadioDeApi, an
 * ErrorNotifier and a HighlightsConfigApi from their providers and passes them to the constructor
 * in that order. Member injection then runs on the result.
 */
package de.calteto.android.content;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.calteto.player.api.HighlightsConfigApi;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class HighlightsStationsProvider_Factory implements Factory<HighlightsStationsProvider> {
  /**
   * Applied after the constructor finishes, so injected members are set only once construction is
   * done.
   */
  private final MembersInjector<HighlightsStationsProvider> highlightsStationsProviderMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RadioDeApi> apiProvider;
  private final Provider<ErrorNotifier> errorNotifierProvider;
  /**
   * Fourth constructor argument, the source of both the highlights flag and the station section.
   */
  private final Provider<HighlightsConfigApi> highlightsConfigApiProvider;

  public HighlightsStationsProvider_Factory(
      MembersInjector<HighlightsStationsProvider> highlightsStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<HighlightsConfigApi> highlightsConfigApiProvider) {
    this.highlightsStationsProviderMembersInjector = highlightsStationsProviderMembersInjector;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.highlightsConfigApiProvider = highlightsConfigApiProvider;
  }

  @Override
  public HighlightsStationsProvider get() {
    // Every get call asks all four providers again and constructs a new object; injectMembers then
    // fills injected members, and its return value is what callers receive.
    return MembersInjectors.injectMembers(
        highlightsStationsProviderMembersInjector,
        new HighlightsStationsProvider(
            contextProvider.get(), apiProvider.get(), errorNotifierProvider.get(), highlightsConfigApiProvider.get()));
  }

  /**
   * Static form of the constructor, taking the same five arguments in the same order.
   */
  public static Factory<HighlightsStationsProvider> create(
      MembersInjector<HighlightsStationsProvider> highlightsStationsProviderMembersInjector,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<HighlightsConfigApi> highlightsConfigApiProvider) {
    return new HighlightsStationsProvider_Factory(
        highlightsStationsProviderMembersInjector,
        contextProvider,
        apiProvider,
        errorNotifierProvider,
        highlightsConfigApiProvider);
  }
}
