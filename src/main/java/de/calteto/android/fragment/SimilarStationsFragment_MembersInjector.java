/*
 * Fills the injectable fields of a SimilarStationsFragment from six providers, as a dagger
 * MembersInjector. The constructor and create only keep the providers. injectMembers calls get()
 * on each provider as it writes the matching field, so each injection fetches afresh.
 * injectMProvider writes only the similar-stations mProvider field, without a null check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class SimilarStationsFragment_MembersInjector implements MembersInjector<SimilarStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  /**
   * Holds the recently-listened provider. Its value reaches mProvider only through the
   * StationListFragment cast.
   */
  private final Provider<RecentlyListenedProvider> mProvider;

  /**
   * Holds the similar-stations provider. Its value goes to mProvider as SimilarStationsFragment's
   * static type resolves it.
   */
  private final Provider<SimilarStationsProvider> mProvider2;

  public SimilarStationsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<SimilarStationsProvider> mProvider2) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mProvider2 = mProvider2;
  }

  public static MembersInjector<SimilarStationsFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<SimilarStationsProvider> mProvider2) {
    return new SimilarStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider, mProvider2);
  }

  @Override
  public void injectMembers(SimilarStationsFragment instance) {
    if (instance == null) {
      // Null is rejected before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This is the second mTracker write, with a fresh get(). It is the same field as the cast
    // write above unless a subclass hides it, and this later value is kept.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment)instance).mProvider = mProvider.get();
    // This is written last, through the fragment's own type. The similar-stations value lands in
    // the mProvider that type resolves to, separate from the recently-listened value the cast line
    // put in StationListFragment's field.
    instance.mProvider = mProvider2.get();
  }

  public static void injectMProvider(SimilarStationsFragment instance,
      Provider<SimilarStationsProvider> mProvider) {
    // There is no null check, so a null instance fails with NullPointerException at this write.
    instance.mProvider = mProvider.get();
  }
}
