/*
 * Supplies HomeViewModel instances to Dagger. It holds a Provider for the Android Context and one
 * for each of the four content sources the HomeViewModel constructor takes. get() resolves all
 * five and constructs the view model.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BookmarkProvider> bookmarksProvider;

  private final Provider<RecentlyListenedProvider> recentsProvider;

  private final Provider<RecommendedStationsProvider> recommendedProvider;

  private final Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public HomeViewModel_Factory(
      Provider<Context> contextProvider, Provider<BookmarkProvider> bookmarksProvider,
      Provider<RecentlyListenedProvider> recentsProvider,
      Provider<RecommendedStationsProvider> recommendedProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider) {
    this.contextProvider = contextProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.recentsProvider = recentsProvider;
    this.recommendedProvider = recommendedProvider;
    this.nowPlayingByStationsProvider = nowPlayingByStationsProvider;
  }

  /**
   * Each call returns a new HomeViewModel, so instance state such as mPlaybackStateSubject and the
   * stored MediaConsumer is never shared between view models made here.
   */
  @Override
  public HomeViewModel get() {
    return new HomeViewModel(contextProvider.get(), bookmarksProvider.get(), recentsProvider.get(), recommendedProvider.get(), nowPlayingByStationsProvider.get());
  }

  /**
   * Static form of the constructor, returned as Factory<HomeViewModel>.
   */
  public static Factory<HomeViewModel> create(
      Provider<Context> contextProvider,
      Provider<BookmarkProvider> bookmarksProvider,
      Provider<RecentlyListenedProvider> recentsProvider,
      Provider<RecommendedStationsProvider> recommendedProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider) {
    return new HomeViewModel_Factory(contextProvider, bookmarksProvider, recentsProvider, recommendedProvider, nowPlayingByStationsProvider);
  }
}
