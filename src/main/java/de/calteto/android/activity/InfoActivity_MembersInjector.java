/*
 * Fills the injected fields of an InfoActivity from nine Providers, the same types
 * FullScreenLauncherActivity's injector uses. The constructor and create only keep the providers.
 * injectMembers checks for null, then calls get() once per assignment in a fixed order, so each
 * call draws the current result of every provider.
 */
package de.calteto.android.activity;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.FullScreenLauncher;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  /**
   * Fields hold providers, not objects; nothing is built until injectMembers runs.
   */
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  public InfoActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, 
      Provider<Prefs> mPrefsProvider, 
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mPlayerAdSequencerProvider = mPlayerAdSequencerProvider;
    this.adEventLiveDataStreamProvider = adEventLiveDataStreamProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mFullScreenLauncherProvider = mFullScreenLauncherProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<InfoActivity> create(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, 
      Provider<Prefs> mPrefsProvider, 
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    return new InfoActivity_MembersInjector(errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    if (instance == null) {
      // Thrown before any provider is asked, so a null instance leaves every provider untouched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in sequence. A get() that throws stops injection with the earlier fields
    // already set.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // errorNotifierProvider serves both errorNotifier and mErrorNotifier through two get() calls.
    // They share one object only when the provider returns the same instance.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Field access follows the static type, so together with the casted line above this sets the
    // BaseActivity mTracker and the one resolved on InfoActivity. These are distinct fields only
    // if InfoActivity or a class between it and BaseActivity redeclares mTracker, and each takes
    // its own get().
    instance.mTracker = mTrackerProvider.get();
  }
}
