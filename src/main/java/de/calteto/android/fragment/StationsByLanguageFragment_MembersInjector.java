/*
 * Fills the dependency fields of a StationsByLanguageFragment from six javax.inject.Provider
 * objects held by this Dagger MembersInjector. The constructor or create stores the providers
 * once. Each later injectMembers call asks every provider for a value and writes it into the
 * fragment, including fields declared on the BaseTrackingFragment and StationListFragment
 * supertypes. injectMProvider sets only the language-list field, for callers that fill the other
 * fields some other way.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationsByLanguageProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class StationsByLanguageFragment_MembersInjector implements MembersInjector<StationsByLanguageFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<RecentlyListenedProvider> mRecentlyListenedProvider;

  private final Provider<StationsByLanguageProvider> mStationsByLanguageProvider;

  public StationsByLanguageFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<StationsByLanguageProvider> mStationsByLanguageProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mRecentlyListenedProvider = mRecentlyListenedProvider;
    this.mStationsByLanguageProvider = mStationsByLanguageProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds. The argument order must
   * match the constructor, since four of the six parameters could be swapped by mistake without
   * changing the call's shape.
   */
  public static MembersInjector<StationsByLanguageFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mRecentlyListenedProvider,
      Provider<StationsByLanguageProvider> mStationsByLanguageProvider) {
    return new StationsByLanguageFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, mRecentlyListenedProvider, mStationsByLanguageProvider);
  }

  @Override
  public void injectMembers(StationsByLanguageFragment instance) {
    // Rejects null before any provider is asked for a value, so the error names the cause and no
    // get() call runs on a bad request.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // The cast line above writes the mTracker declared in BaseTrackingFragment, and this line
    // writes the mTracker visible from the fragment's own type. A redeclared field in between is
    // therefore also set. These are two separate get() calls, so the two fields may hold different
    // objects unless the provider returns a shared one.
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mRecentlyListenedProvider.get();
    // The cast line above writes StationListFragment's mProvider with the recently-listened
    // provider, and this line writes the mProvider visible from StationsByLanguageFragment with
    // the language provider. If both resolve to the same field, this later write is the one that
    // remains.
    instance.mProvider = mStationsByLanguageProvider.get();
  }

  /**
   * Sets only the language-provider field, with a single get() call and no null check, so a null
   * instance fails with a plain NullPointerException.
   */
  public static void injectMProvider(StationsByLanguageFragment instance,
      Provider<StationsByLanguageProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
