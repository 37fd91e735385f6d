/*
 * Fills the dependency fields of a StationsByTopicFragment from six providers captured by this
 * Dagger MembersInjector at construction. injectMembers pulls one value per assignment, writing
 * tracker and list-provider fields both through supertype casts and through the fragment's own
 * type. The topic list provider lands last. injectMProvider lets a caller set just that topic
 * field from a provider it passes in.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByTopicProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByTopicFragment_MembersInjector implements MembersInjector<StationsByTopicFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mRecentlyListenedProvider;

  private final Provider<StationsByTopicProvider> mStationsByTopicProvider;

  public StationsByTopicFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<StationsByTopicProvider> mStationsByTopicProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mRecentlyListenedProvider = mRecentlyListenedProvider;
    this.mStationsByTopicProvider = mStationsByTopicProvider;
  }

  public static MembersInjector<StationsByTopicFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<StationsByTopicProvider> mStationsByTopicProvider) {
    // Same result as calling the constructor; the six providers are kept as given and are not
    // asked for values until injection.
    return new StationsByTopicFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mRecentlyListenedProvider, mStationsByTopicProvider);
  }

  @Override
  public void injectMembers(StationsByTopicFragment instance) {
    // Null is refused before any get() runs, so no provider is consumed for a fragment that cannot
    // receive values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Writes the mTracker visible from StationsByTopicFragment after the cast line above wrote
    // BaseTrackingFragment's. They are separate get() calls, and either field ends up set even if
    // one hides the other.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mRecentlyListenedProvider.get();
    // StationListFragment's mProvider was just given the recently-listened provider through a
    // cast. This line writes the mProvider visible from the topic fragment with the topic
    // provider, so if both name one field the topic provider is what stays.
    instance.mProvider = mStationsByTopicProvider.get();
  }

  /**
   * One get() and a direct assignment to the topic field only. There is no null check, so a null
   * instance raises a plain NullPointerException.
   */
  public static void injectMProvider(StationsByTopicFragment instance,
      Provider<StationsByTopicProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
