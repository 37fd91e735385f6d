/*
 * Implements Dagger's MembersInjector for SongListActivity. It holds nine providers and, on each
 * injectMembers call, pulls a value from every one and writes it straight into the activity's
 * fields. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs on a non-null activity. The fields stay unset before that call. One
 * ErrorNotifier provider feeds two fields, and the Tracker provider is read twice, once through a
 * BaseActivity cast.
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

public final class SongListActivity_MembersInjector implements MembersInjector<SongListActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Single provider behind both errorNotifier and mErrorNotifier; injectMembers calls get() on it
   * once for each of those fields.
   */
  private final Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  public SongListActivity_MembersInjector(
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
   * Static factory that only forwards its arguments to the constructor in the same order; the
   * parameter errorNotifierProvider lands in the shared ErrorNotifier slot.
   */
  public static MembersInjector<SongListActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    return new SongListActivity_MembersInjector(
        errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider);
  }

  @Override
  public void injectMembers(SongListActivity instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written by direct access from this class, so each target field must stay
    // non-private and visible from this package.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // Second get() on the same provider that filled errorNotifier; whether both fields hold one
    // object depends on how that binding is scoped.
    instance.mErrorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Second write from the Tracker provider. The earlier cast names BaseActivity's field, while
    // this line resolves mTracker through SongListActivity's own type. If a field of that name is
    // declared below BaseActivity, it gets its own value; otherwise the same field is simply set
    // again.
    instance.mTracker = mTrackerProvider.get();
  }
}
