/*
 * Fills eight dependency fields of a StickyPlayerFragment from providers captured at construction
 * by this Dagger MembersInjector, including a LiveData stream of AdEvent objects. injectMembers
 * writes all of them in one pass after a null check. The five static inject methods each set one
 * field from a provider passed in, so a caller can fill fields individually without an injector
 * instance. Unlike the station-list injectors, each field here is written once and no supertype
 * casts are used.
 */
package de.calteto.android.fragment;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.content.StationProvider;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class StickyPlayerFragment_MembersInjector implements MembersInjector<StickyPlayerFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<StationProvider> mStationProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  /**
   * Source of the LiveData of ad events handed to the fragment. Whether successive get() calls
   * share one stream depends on how the provider is bound, which this class does not control.
   */
  private final Provider<LiveData<AdEvent>> adEventsLiveDataProvider;

  public StickyPlayerFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Prefs> mPrefsProvider,
      Provider<StationProvider> mStationProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mStationProvider = mStationProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mBookmarkProvider = mBookmarkProvider;
    this.adEventsLiveDataProvider = adEventsLiveDataProvider;
  }

  public static MembersInjector<StickyPlayerFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Prefs> mPrefsProvider,
      Provider<StationProvider> mStationProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataProvider) {
    // Static entry point equivalent to the constructor. The eight providers are stored as given
    // and are not called until injection.
    return new StickyPlayerFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mPrefsProvider, mStationProvider, mDefaultStationListProvider, mBookmarkProvider, adEventsLiveDataProvider);
  }

  @Override
  public void injectMembers(StickyPlayerFragment instance) {
    // Checked first so that a null fragment does not consume any provider values before failing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mTracker, playerAdSequencer and errorNotifier are assigned without casts, so each lands in
    // the field visible from StickyPlayerFragment. There is no second tracker write through
    // BaseTrackingFragment as in the station injectors.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mStationProvider = mStationProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    // The fragment receives whatever LiveData the provider returns at this moment. This method
    // attaches no observer to it.
    instance.adEventsLiveData = adEventsLiveDataProvider.get();
  }

  /**
   * The static setters take a provider rather than a value and call get() once per call. None
   * checks for a null instance, so a null instance fails with a plain NullPointerException.
   */
  public static void injectMPrefs(StickyPlayerFragment instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMStationProvider(StickyPlayerFragment instance,
      Provider<StationProvider> mStationProvider) {
    // Overwrites any station provider already present, including one set by an earlier
    // injectMembers call.
    instance.mStationProvider = mStationProvider.get();
  }

  public static void injectMDefaultStationListProvider(StickyPlayerFragment instance,
      Provider<DefaultStationListProvider> mDefaultStationListProvider) {
    // Sets only this field; the other seven fields keep whatever values they had.
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
  }

  public static void injectMBookmarkProvider(StickyPlayerFragment instance,
      Provider<BookmarkProvider> mBookmarkProvider) {
    // Independent of the other setters, so the order in which they are called does not matter.
    instance.mBookmarkProvider = mBookmarkProvider.get();
  }

  public static void injectAdEventsLiveData(StickyPlayerFragment instance,
      Provider<LiveData<AdEvent>> adEventsLiveDataProvider) {
    // A later call replaces the fragment's LiveData reference. Anything already observing the
    // previous stream is left attached to that old object.
    instance.adEventsLiveData = adEventsLiveDataProvider.get();
  }
}
