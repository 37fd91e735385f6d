/*
 * Fills the injected fields of a MyFavoriteStationsFragment from six providers. The constructor or
 * create stores the providers, and each injectMembers call asks every provider for a value and
 * writes it into the fragment, covering fields declared on its superclasses as well as its own.
 * injectMProvider sets only the bookmark field, for cases that need just that one.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class MyFavoriteStationsFragment_MembersInjector implements MembersInjector<MyFavoriteStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  public MyFavoriteStationsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<BookmarkProvider> mBookmarkProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mBookmarkProvider = mBookmarkProvider;
  }

  public static MembersInjector<MyFavoriteStationsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<BookmarkProvider> mBookmarkProvider) {
    return new MyFavoriteStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider, mBookmarkProvider);
  }

  @Override
  public void injectMembers(MyFavoriteStationsFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // The tracker provider is asked a second time here, once for the field as seen through
    // BaseTrackingFragment and once through this class's own type.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mProvider.get();
    // Java picks a field by the static type, so the cast on the line above fills the mProvider
    // seen from StationListFragment with the recently-listened provider, while this line fills the
    // one seen from MyFavoriteStationsFragment with the bookmark provider.
    instance.mProvider = mBookmarkProvider.get();
  }

  public static void injectMProvider(
      MyFavoriteStationsFragment instance, Provider<BookmarkProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
