/*
 * Fills every injected field of an AlarmActivity. That covers the fields set by the BaseActivity
 * and BaseAdActivity injectors, plus preferences and the full-screen launcher. Nine providers are
 * stored at construction, and injectMembers draws from them in one pass; no static single-field
 * setters are offered here. Two providers feed more than one field: the error-notifier provider
 * fills both errorNotifier and mErrorNotifier, and the tracker provider fills mTracker twice, with
 * get() called separately each time.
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

public final class AlarmActivity_MembersInjector implements MembersInjector<AlarmActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  /**
   * Supplies a LiveData stream of AdEvent objects; each injection stores whatever object this
   * provider returns, so whether activities share one stream depends on the provider.
   */
  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  public AlarmActivity_MembersInjector(Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, Provider<Prefs> mPrefsProvider,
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

  public static MembersInjector<AlarmActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    // Only forwards the same nine providers, in the same order, to the constructor.
    return new AlarmActivity_MembersInjector(errorReporterProvider, errorNotifierProvider,
        mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider,
        adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider);
  }

  @Override
  public void injectMembers(AlarmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // Gets a separate get() result from the same provider as errorNotifier above, so the two
    // fields hold the same object only if that provider returns a shared instance.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Set last, after the BaseActivity field above, again from a fresh get() call.
    instance.mTracker = mTrackerProvider.get();
  }
}
