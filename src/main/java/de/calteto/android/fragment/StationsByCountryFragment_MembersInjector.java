/*
 * Fills the injected fields of a StationsByCountryFragment from six providers stored by the
 * constructor, and create builds the same object. injectMembers first writes the fields reached
 * through the base types, the tracker, ad sequencer, error notifier, now-playing provider and
 * recently-listened provider. It ends with the country provider. Two of these writes target a
 * field named mProvider, and the static type used for each write decides which declaration it
 * lands on.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByCountryProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByCountryFragment_MembersInjector implements MembersInjector<StationsByCountryFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  private final Provider<StationsByCountryProvider> mStationsByCountryProvider;

  public StationsByCountryFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByCountryProvider> mStationsByCountryProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mStationsByCountryProvider = mStationsByCountryProvider;
  }

  public static MembersInjector<StationsByCountryFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByCountryProvider> mStationsByCountryProvider) {
    return new StationsByCountryFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mNowPlayingProvider,
        mProvider,
        mStationsByCountryProvider);
  }

  @Override
  public void injectMembers(StationsByCountryFragment instance) {
    // Fails fast on a null fragment, before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mProvider.get();
    instance.mProvider = mStationsByCountryProvider.get();
  }

  /**
   * Writes only mProvider as seen from StationsByCountryFragment; the StationListFragment one
   * keeps whatever it held.
   */
  public static void injectMProvider(
      StationsByCountryFragment instance, Provider<StationsByCountryProvider> mStationsByCountryProvider) {
    instance.mProvider = mStationsByCountryProvider.get();
  }
}
