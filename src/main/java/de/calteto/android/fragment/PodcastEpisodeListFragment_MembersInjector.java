/*
 * Sets the tracker, ad sequencer, error notifier and station provider on a
 * PodcastEpisodeListFragment, reading each from a provider given at construction. injectMembers
 * fills them all, while the static injectMProvider sets the station provider by itself.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class PodcastEpisodeListFragment_MembersInjector implements MembersInjector<PodcastEpisodeListFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<StationProvider> mProvider;

  public PodcastEpisodeListFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<StationProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<PodcastEpisodeListFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<StationProvider> mProvider) {
    return new PodcastEpisodeListFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mProvider);
  }

  @Override
  public void injectMembers(PodcastEpisodeListFragment instance) {
    // Null input throws before any get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Second tracker assignment, this time resolved from PodcastEpisodeListFragment's own type
    // rather than through the BaseTrackingFragment cast.
    instance.mTracker = mTrackerProvider.get();
    // The station provider is the only dependency here beyond the shared three.
    instance.mProvider = mProvider.get();
  }

  public static void injectMProvider(
      PodcastEpisodeListFragment instance, Provider<StationProvider> mProvider) {
    // Writes only mProvider, using one get call on the supplied provider.
    instance.mProvider = mProvider.get();
  }
}
