/*
 * Fills eight dependency fields of a StationDetailsHeaderFragment from providers captured at
 * construction. injectMembers rejects a null target, then calls get() on every provider once and
 * assigns each field directly. The five static inject methods each set a single field without the
 * null check: mAlarmViewModel, mBookmarkProvider, adEventsLiveDataStream, mAlarmProvider and
 * prefs. The tracker, ad sequencer and error notifier can only be set through injectMembers. Each
 * call asks the providers anew, so repeated injection may swap instances depending on provider
 * scope.
 */
package de.calteto.android.fragment;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class StationDetailsHeaderFragment_MembersInjector implements MembersInjector<StationDetailsHeaderFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  /**
   * Supplies the LiveData stream of AdEvent values that injectMembers and
   * injectAdEventsLiveDataStream assign to adEventsLiveDataStream.
   */
  private final Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<Prefs> prefsProvider;

  public StationDetailsHeaderFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<Prefs> prefsProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mAlarmViewModelProvider = mAlarmViewModelProvider;
    this.mBookmarkProvider = mBookmarkProvider;
    this.adEventsLiveDataStreamProvider = adEventsLiveDataStreamProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static factory that passes the eight providers to the constructor in the same order; swapping
   * two providers of the same type would go unnoticed by the compiler.
   */
  public static MembersInjector<StationDetailsHeaderFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<Prefs> prefsProvider) {
    return new StationDetailsHeaderFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mAlarmViewModelProvider, mBookmarkProvider, adEventsLiveDataStreamProvider, mAlarmProvider, prefsProvider);
  }

  @Override
  public void injectMembers(StationDetailsHeaderFragment instance) {
    // A null target throws here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows field declaration order. If a get() throws, the fields already written
    // keep their new values.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    instance.adEventsLiveDataStream = adEventsLiveDataStreamProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets only this field and skips the null check, so a null instance throws NullPointerException
   * on the assignment.
   */
  public static void injectMAlarmViewModel(StationDetailsHeaderFragment instance,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }

  public static void injectMBookmarkProvider(StationDetailsHeaderFragment instance,
      Provider<BookmarkProvider> mBookmarkProvider) {
    instance.mBookmarkProvider = mBookmarkProvider.get();
  }

  public static void injectAdEventsLiveDataStream(StationDetailsHeaderFragment instance,
      Provider<LiveData<AdEvent>> adEventsLiveDataStreamProvider) {
    instance.adEventsLiveDataStream = adEventsLiveDataStreamProvider.get();
  }

  public static void injectMAlarmProvider(StationDetailsHeaderFragment instance,
      Provider<AlarmProvider> mAlarmProvider) {
    instance.mAlarmProvider = mAlarmProvider.get();
  }

  public static void injectPrefs(StationDetailsHeaderFragment instance,
      Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
