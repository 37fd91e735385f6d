/*
 * Fills the injectable fields of a RecentlyListenedStationsFragment from five providers, as a
 * dagger MembersInjector. The constructor and create only store the providers. injectMembers calls
 * get() on each provider at injection time and writes the results into the fragment.
 * injectMProvider sets the single mProvider field on its own, without a null check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class RecentlyListenedStationsFragment_MembersInjector implements MembersInjector<RecentlyListenedStationsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mProvider;

  public RecentlyListenedStationsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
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

  public static MembersInjector<RecentlyListenedStationsFragment> create(
      Provider<Tracker> mTrackerProvider, Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider) {
    return new RecentlyListenedStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mProvider);
  }

  @Override
  public void injectMembers(RecentlyListenedStationsFragment instance) {
    // Null is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This is the second mTracker write, with a fresh get(). It reaches the same field as the cast
    // write above unless a subclass hides it, and then this later value stays.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment)instance).mProvider = mProvider.get();
    // Unlike the other station-list injectors, this one feeds both mProvider writes from the same
    // recently-listened provider. The first goes through the StationListFragment cast and the
    // second through the fragment's own type. get() runs each time, so whether the two hold one
    // object depends on the provider.
    instance.mProvider = mProvider.get();
  }

  public static void injectMProvider(RecentlyListenedStationsFragment instance,
      Provider<RecentlyListenedProvider> mProvider) {
    // There is no null check, so a null instance throws NullPointerException at this write.
    instance.mProvider = mProvider.get();
  }
}
