/*
 * Fills the injectable fields of a HomeFragment from thirteen Provider objects held since
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers once per fragment. Each field is set by calling get() on its Provider at that
 * moment, so the binding's scope decides whether fragments share an object. The static inject
 * methods each set one field from a Provider passed in, for callers that need a single field
 * rather than the full set.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DiscoverViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * The Tracker provider is read twice in injectMembers, once for each mTracker write, so a
   * Provider that returns a new object per get() yields two separate Tracker objects.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<RecentlyListenedProvider> mRecentListenedProvider;

  private final Provider<RecommendedStationsProvider> mRecommandedStationsProvider;

  private final Provider<HighlightsStationsProvider> mHighlightsProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  private final Provider<LocalStationsProvider> mLocalStationsProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  private final Provider<TimerViewModel> mTimerViewModelProvider;

  private final Provider<DiscoverViewModel> mDiscoverViewModelProvider;

  private final Provider<Prefs> mPrefsProvider;

  /**
   * Stores each provider as given, with no null check; a null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  @SuppressWarnings({""})
  public HomeFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<RecentlyListenedProvider> mRecentListenedProvider,
      Provider<RecommendedStationsProvider> mRecommandedStationsProvider,
      Provider<HighlightsStationsProvider> mHighlightsProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<LocalStationsProvider> mLocalStationsProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<TimerViewModel> mTimerViewModelProvider,
      Provider<DiscoverViewModel> mDiscoverViewModelProvider, Provider<Prefs> mPrefsProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mRecentListenedProvider = mRecentListenedProvider;
    this.mRecommandedStationsProvider = mRecommandedStationsProvider;
    this.mHighlightsProvider = mHighlightsProvider;
    this.mBookmarkProvider = mBookmarkProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mLocalStationsProvider = mLocalStationsProvider;
    this.mAlarmViewModelProvider = mAlarmViewModelProvider;
    this.mTimerViewModelProvider = mTimerViewModelProvider;
    this.mDiscoverViewModelProvider = mDiscoverViewModelProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  /**
   * Only forwards its thirteen arguments, in the same order, to the constructor; since all
   * thirteen Provider types differ, the compiler rejects any swapped pair.
   */
  public static MembersInjector<HomeFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<RecentlyListenedProvider> mRecentListenedProvider,
      Provider<RecommendedStationsProvider> mRecommandedStationsProvider,
      Provider<HighlightsStationsProvider> mHighlightsProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<LocalStationsProvider> mLocalStationsProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<TimerViewModel> mTimerViewModelProvider,
      Provider<DiscoverViewModel> mDiscoverViewModelProvider, Provider<Prefs> mPrefsProvider) {
    return new HomeFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mRecentListenedProvider, mRecommandedStationsProvider, mHighlightsProvider, mBookmarkProvider, mNowPlayingProvider, mLocalStationsProvider, mAlarmViewModelProvider, mTimerViewModelProvider, mDiscoverViewModelProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejects a null fragment before any provider is touched, so no get() runs and no object is
    // created for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Second write to mTracker, after the write through the BaseTrackingFragment cast just above.
    // This uncast name resolves through HomeFragment's static type, so if a class below
    // BaseTrackingFragment declares its own mTracker, that hiding field gets its own value here
    // and both fields end up set.
    instance.mTracker = mTrackerProvider.get();
    // The content provider fields keep the exact names HomeFragment declares; renaming one there
    // breaks both this line and its static inject method below.
    instance.mRecentListenedProvider = mRecentListenedProvider.get();
    instance.mRecommandedStationsProvider = mRecommandedStationsProvider.get();
    instance.mHighlightsProvider = mHighlightsProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    instance.mLocalStationsProvider = mLocalStationsProvider.get();
    // View models are fetched like the rest: each get() runs at injection time, once per fragment,
    // so whether fragments share one view model depends on its binding scope, not on this class.
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
    instance.mTimerViewModel = mTimerViewModelProvider.get();
    instance.mDiscoverViewModel = mDiscoverViewModelProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * Unlike injectMembers this skips the null check, so a null instance fails with a
   * NullPointerException on the field write, after get() has already run.
   */
  public static void injectMRecentListenedProvider(HomeFragment instance,
      Provider<RecentlyListenedProvider> mRecentListenedProvider) {
    instance.mRecentListenedProvider = mRecentListenedProvider.get();
  }

  public static void injectMRecommandedStationsProvider(HomeFragment instance,
      Provider<RecommendedStationsProvider> mRecommandedStationsProvider) {
    instance.mRecommandedStationsProvider = mRecommandedStationsProvider.get();
  }

  public static void injectMHighlightsProvider(HomeFragment instance,
      Provider<HighlightsStationsProvider> mHighlightsProvider) {
    instance.mHighlightsProvider = mHighlightsProvider.get();
  }

  public static void injectMBookmarkProvider(HomeFragment instance,
      Provider<BookmarkProvider> mBookmarkProvider) {
    instance.mBookmarkProvider = mBookmarkProvider.get();
  }

  public static void injectMNowPlayingProvider(HomeFragment instance,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider) {
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
  }

  public static void injectMLocalStationsProvider(HomeFragment instance,
      Provider<LocalStationsProvider> mLocalStationsProvider) {
    instance.mLocalStationsProvider = mLocalStationsProvider.get();
  }

  public static void injectMAlarmViewModel(HomeFragment instance,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }

  public static void injectMTimerViewModel(HomeFragment instance,
      Provider<TimerViewModel> mTimerViewModelProvider) {
    instance.mTimerViewModel = mTimerViewModelProvider.get();
  }

  public static void injectMDiscoverViewModel(HomeFragment instance,
      Provider<DiscoverViewModel> mDiscoverViewModelProvider) {
    instance.mDiscoverViewModel = mDiscoverViewModelProvider.get();
  }

  /**
   * Like the other single-field methods, this takes its Provider as an argument instead of using
   * the stored ones, so it can be called without an injector instance.
   */
  public static void injectMPrefs(HomeFragment instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
