/*
 * Fills the dependency fields of a StationsByTagFragment from five providers that this Dagger
 * MembersInjector stores at construction. Each injectMembers call asks every provider for a fresh
 * value and assigns it. Unlike the language and topic injectors, it has no tag-specific list
 * provider and no static single-field setter.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByTagFragment_MembersInjector implements MembersInjector<StationsByTagFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  public StationsByTagFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<StationsByTagFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider) {
    // Returns a new injector with the same five providers; callers may use this or the constructor
    // interchangeably.
    return new StationsByTagFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider);
  }

  @Override
  public void injectMembers(StationsByTagFragment instance) {
    // Failing here with a named message keeps a null fragment from half-consuming providers before
    // the error shows up.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Second tracker write: the cast line above targets BaseTrackingFragment's mTracker, and this
    // one targets the mTracker visible from StationsByTagFragment. Each calls get() on its own.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    // The mProvider visible from this fragment's type receives the recently-listened provider
    // directly; no separate write goes through a StationListFragment cast.
    instance.mProvider = mProvider.get();
  }
}
