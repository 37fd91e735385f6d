/*
 * Fills a TopStationsFragment's dependencies from six providers, including the now-playing,
 * recently-listened and top-stations providers. The constructor and create only store the
 * providers. injectMembers rejects null and then writes fields through casts to parent types.
 * injectMProvider sets the top-stations provider field alone.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class TopStationsFragment_MembersInjector implements MembersInjector<TopStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> recentlyListenedProvider;

  private final Provider<TopStationsProvider> topStationsProvider;

  public TopStationsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<TopStationsProvider> topStationsProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.recentlyListenedProvider = recentlyListenedProvider;
    this.topStationsProvider = topStationsProvider;
  }

  public static MembersInjector<TopStationsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<TopStationsProvider> topStationsProvider) {
    return new TopStationsFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mNowPlayingProvider,
        recentlyListenedProvider,
        topStationsProvider);
  }

  @Override
  public void injectMembers(TopStationsFragment instance) {
    // A null instance fails at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    // Ad sequencer and error notifier each get one value per injection.
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Java resolves field access by the static type. The cast just above writes mTracker as seen
    // from BaseTrackingFragment, and this line writes it as seen from TopStationsFragment. If they
    // are one field, the second value replaces the first; either way the tracker provider's get
    // runs twice.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = recentlyListenedProvider.get();
    // In the same way, the StationListFragment view of mProvider receives the recently-listened
    // provider, while this line writes the TopStationsFragment view with the top-stations
    // provider. If only one field exists, the top-stations value is the one left.
    instance.mProvider = topStationsProvider.get();
  }

  /**
   * Writes mProvider only as seen from TopStationsFragment, using the provider passed in.
   */
  public static void injectMProvider(
      TopStationsFragment instance, Provider<TopStationsProvider> topStationsProvider) {
    instance.mProvider = topStationsProvider.get();
  }
}
