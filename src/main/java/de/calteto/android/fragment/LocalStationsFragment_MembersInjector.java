/*
 * Fills a LocalStationsFragment from six providers. injectMembers writes the shared tracker, ad
 * sequencer and error notifier, then the now-playing provider, then two fields both named
 * mProvider. The one reached through a StationListFragment cast receives the recently listened
 * provider, and the one resolved through LocalStationsFragment's own type receives the local
 * stations provider.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class LocalStationsFragment_MembersInjector implements MembersInjector<LocalStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  /**
   * Used only through the StationListFragment cast, so its value lands in that class's mProvider,
   * not in the one named on LocalStationsFragment.
   */
  private final Provider<RecentlyListenedProvider> mRecentlyListenedProvider;

  private final Provider<LocalStationsProvider> mLocalStationsProvider;

  @SuppressWarnings({""})
  public LocalStationsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<LocalStationsProvider> mLocalStationsProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mRecentlyListenedProvider = mRecentlyListenedProvider;
    this.mLocalStationsProvider = mLocalStationsProvider;
  }

  public static MembersInjector<LocalStationsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<LocalStationsProvider> mLocalStationsProvider) {
    return new LocalStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mRecentlyListenedProvider, mLocalStationsProvider);
  }

  @Override
  public void injectMembers(LocalStationsFragment instance) {
    // Throws before any provider is read, so a null fragment creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Second mTracker write, following the BaseTrackingFragment cast write; each write calls get()
    // separately.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mRecentlyListenedProvider.get();
    // Distinct from the cast write just above: this uncast name resolves to the mProvider seen
    // from LocalStationsFragment, so the two lines fill different fields with different provider
    // types.
    instance.mProvider = mLocalStationsProvider.get();
  }

  /**
   * Sets only the mProvider resolved through LocalStationsFragment's type; StationListFragment's
   * mProvider is not touched here.
   */
  public static void injectMProvider(LocalStationsFragment instance,
      Provider<LocalStationsProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
