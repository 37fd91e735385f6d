/*
 * Builds SearchViewModel instances for Dagger from three providers: a Context, the search source
 * and the now-playing source, all resolved anew on each get().
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.SearchProvider;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Context> conProvider;

  private final Provider<SearchProvider> searchProvider;

  private final Provider<NowPlayingByStationsProvider> nowPlayingProvider;

  /**
   * Stores the providers as given; none is called until get().
   */
  public SearchViewModel_Factory(
      Provider<Context> conProvider,
      Provider<SearchProvider> searchProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingProvider) {
    this.conProvider = conProvider;
    this.searchProvider = searchProvider;
    this.nowPlayingProvider = nowPlayingProvider;
  }

  /**
   * Each call constructs a separate SearchViewModel, querying the providers in constructor
   * argument order.
   */
  @Override
  public SearchViewModel get() {
    return new SearchViewModel(conProvider.get(), searchProvider.get(), nowPlayingProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<SearchViewModel> create(
      Provider<Context> conProvider,
      Provider<SearchProvider> searchProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingProvider) {
    return new SearchViewModel_Factory(conProvider, searchProvider, nowPlayingProvider);
  }
}
