/*
 * Fills the injected fields of a StationsByCityFragment from six providers held since
 * construction. injectMembers writes the inherited fields, the tracker, ad sequencer, error
 * notifier and now-playing provider, first, and the city provider last. create mirrors the
 * constructor. Two providers feed a field named mProvider, the recently-listened provider and the
 * city provider, and the casts decide which declaration each one reaches.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByCityProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByCityFragment_MembersInjector implements MembersInjector<StationsByCityFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  private final Provider<StationsByCityProvider> mStationsByCityProvider;

  public StationsByCityFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByCityProvider> mStationsByCityProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mStationsByCityProvider = mStationsByCityProvider;
  }

  public static MembersInjector<StationsByCityFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByCityProvider> mStationsByCityProvider) {
    return new StationsByCityFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mNowPlayingProvider,
        mProvider,
        mStationsByCityProvider);
  }

  @Override
  public void injectMembers(StationsByCityFragment instance) {
    // The null check comes before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mProvider.get();
    instance.mProvider = mStationsByCityProvider.get();
  }

  /**
   * Sets only mProvider as seen from StationsByCityFragment; the one seen from StationListFragment
   * is left as it was.
   */
  public static void injectMProvider(
      StationsByCityFragment instance, Provider<StationsByCityProvider> mStationsByCityProvider) {
    instance.mProvider = mStationsByCityProvider.get();
  }
}
