/*
 * Implements Dagger's MembersInjector for StationListActivity: nine providers are stored at
 * construction and read only when injectMembers is called. Each call pulls a value from every
 * provider and assigns it directly to a field of the given activity, in a fixed order. The call
 * needs a non-null activity, and the fields are unset until it has run. The ErrorNotifier provider
 * serves two fields and the Tracker provider is read twice, once via a BaseActivity cast.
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

public final class StationListActivity_MembersInjector implements MembersInjector<StationListActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Feeds two fields, errorNotifier and mErrorNotifier, through separate get() calls in
   * injectMembers.
   */
  private final Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  public StationListActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierAndMErrorNotifierProvider = errorNotifierAndMErrorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mPlayerAdSequencerProvider = mPlayerAdSequencerProvider;
    this.adEventLiveDataStreamProvider = adEventLiveDataStreamProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mFullScreenLauncherProvider = mFullScreenLauncherProvider;
  }

  /**
   * Only forwards to the constructor; errorNotifierProvider becomes the provider shared by both
   * notifier fields.
   */
  public static MembersInjector<StationListActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    return new StationListActivity_MembersInjector(
        errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider);
  }

  @Override
  public void injectMembers(StationListActivity instance) {
    // Rejects a null activity with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments reach into the activity's fields directly, so those fields must remain
    // non-private and accessible from this package.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // Another get() on the notifier provider used for errorNotifier; whether the two fields share
    // one instance depends on the binding's scope.
    instance.mErrorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Second Tracker write. The cast earlier targets the field as declared on BaseActivity, and
    // this one resolves mTracker from StationListActivity's type. A same-named field declared
    // closer than BaseActivity gets its own value; otherwise the same field is overwritten.
    instance.mTracker = mTrackerProvider.get();
  }
}
