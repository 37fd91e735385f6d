/*
 * Fills the injectable fields of a PodcastsFragment from six javax.inject providers, as a dagger
 * MembersInjector. The constructor and the static create factory only store the providers. Nothing
 * is fetched until injectMembers runs. That method calls get() on each provider as it writes each
 * field, so every injection asks the providers anew. The static injectMProvider sets only the
 * stations-by-facets mProvider field, and it does so without the null check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByFacetsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  /**
   * Holds the recently-listened provider. injectMembers writes its value through the
   * StationListFragment cast.
   */
  private final Provider<RecentlyListenedProvider> mProvider;

  /**
   * Holds the stations-by-facets provider. injectMembers writes its value to mProvider as
   * PodcastsFragment's static type resolves it, kept apart from the field filled from mProvider.
   */
  private final Provider<StationsByFacetsProvider> mProvider2;

  public PodcastsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByFacetsProvider> mProvider2) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mProvider2 = mProvider2;
  }

  public static MembersInjector<PodcastsFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<StationsByFacetsProvider> mProvider2) {
    return new PodcastsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider, mProvider2);
  }

  @Override
  public void injectMembers(PodcastsFragment instance) {
    // Null is rejected before any provider is queried, so a failed call leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This is the second write of mTracker, and it calls get() again. Java picks a field by static
    // type, so this reaches the same field as the cast write above unless a subclass hides it; in
    // that case the later value is the one kept.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment)instance).mProvider = mProvider.get();
    // This is written last and through PodcastsFragment's static type. The stations-by-facets
    // value lands in the mProvider that type resolves to, while the cast line above filled
    // StationListFragment's field.
    instance.mProvider = mProvider2.get();
  }

  public static void injectMProvider(PodcastsFragment instance,
      Provider<StationsByFacetsProvider> mProvider) {
    // There is no null check here, so a null instance fails with a NullPointerException at the
    // field write.
    instance.mProvider = mProvider.get();
  }
}
