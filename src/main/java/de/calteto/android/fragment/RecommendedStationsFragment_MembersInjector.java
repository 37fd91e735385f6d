/*
 * Fills the injectable fields of a RecommendedStationsFragment from six providers, as a dagger
 * MembersInjector. The providers are only stored by the constructor or create. injectMembers
 * queries each provider with get() at the moment it writes the matching field, so repeated
 * injections ask again. injectMProvider writes just the recommended-stations mProvider field,
 * without a null check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class RecommendedStationsFragment_MembersInjector implements MembersInjector<RecommendedStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  /**
   * This is kept apart from mProvider because it carries the recommended-stations provider. Its
   * value goes to mProvider as seen through RecommendedStationsFragment, not through
   * StationListFragment.
   */
  private final Provider<RecommendedStationsProvider> mProvider2;

  public RecommendedStationsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<RecommendedStationsProvider> mProvider2) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mProvider2 = mProvider2;
  }

  public static MembersInjector<RecommendedStationsFragment> create(
      Provider<Tracker> mTrackerProvider, Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<RecommendedStationsProvider> mProvider2) {
    return new RecommendedStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider, mProvider2);
  }

  @Override
  public void injectMembers(RecommendedStationsFragment instance) {
    // Null is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // mTracker is assigned a second time, with its own get() call. Field access resolves by static
    // type, so this is the cast-written field unless a subclass hides it, and the later value
    // wins.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment)instance).mProvider = mProvider.get();
    // This is the last write, and it uses the fragment's static type. The recommended-stations
    // value goes to the mProvider that type resolves to, while the cast line above filled
    // StationListFragment's field from the recently-listened provider.
    instance.mProvider = mProvider2.get();
  }

  public static void injectMProvider(RecommendedStationsFragment instance,
      Provider<RecommendedStationsProvider> mProvider) {
    // A null instance is not checked and fails at this field write.
    instance.mProvider = mProvider.get();
  }
}
