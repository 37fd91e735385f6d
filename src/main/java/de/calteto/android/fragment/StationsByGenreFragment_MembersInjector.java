/*
 * Fills the injected fields of a StationsByGenreFragment from six providers saved by the
 * constructor, and create is a factory with the same parameters. injectMembers sets the inherited
 * fields first, the tracker, ad sequencer, error notifier, now-playing provider and
 * recently-listened provider. It sets the genre provider last. Both the recently-listened and the
 * genre provider go into a field named mProvider, and casts pick which declaration each one
 * reaches.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByGenreProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByGenreFragment_MembersInjector implements MembersInjector<StationsByGenreFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  private final Provider<StationsByGenreProvider> mStationsByGenreProvider;

  public StationsByGenreFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByGenreProvider> mStationsByGenreProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mStationsByGenreProvider = mStationsByGenreProvider;
  }

  public static MembersInjector<StationsByGenreFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByGenreProvider> mStationsByGenreProvider) {
    return new StationsByGenreFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mNowPlayingProvider,
        mProvider,
        mStationsByGenreProvider);
  }

  @Override
  public void injectMembers(StationsByGenreFragment instance) {
    // A null fragment is refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mProvider.get();
    instance.mProvider = mStationsByGenreProvider.get();
  }

  /**
   * Touches only mProvider as seen from StationsByGenreFragment; mProvider as seen from
   * StationListFragment is not changed.
   */
  public static void injectMProvider(
      StationsByGenreFragment instance, Provider<StationsByGenreProvider> mStationsByGenreProvider) {
    instance.mProvider = mStationsByGenreProvider.get();
  }
}
