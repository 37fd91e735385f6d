/*
 * Fills the injected fields of a FullScreenLauncherActivity from nine Providers, the same set
 * InfoActivity's injector uses. injectMembers sets every field in one pass after a null check. The
 * three static inject methods each set one field from a provider passed at call time, so they can
 * refill mPrefs, mFullScreenLauncher or mTracker without touching the others.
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

public final class FullScreenLauncherActivity_MembersInjector implements MembersInjector<FullScreenLauncherActivity> {
  /**
   * Providers rather than values are stored, so every injectMembers call asks each of them afresh.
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

  public FullScreenLauncherActivity_MembersInjector(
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

  public static MembersInjector<FullScreenLauncherActivity> create(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, 
      Provider<Prefs> mPrefsProvider, 
      Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    return new FullScreenLauncherActivity_MembersInjector(errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider);
  }

  @Override
  public void injectMembers(FullScreenLauncherActivity instance) {
    // This null check guards only injectMembers; the static inject methods below have none.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // errorNotifier and mErrorNotifier both come from errorNotifierProvider through two get()
    // calls. They are one object only if the provider hands back the same instance each time.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Together with the cast above, two tracker assignments run. Field access follows the static
    // type, so if FullScreenLauncherActivity declares its own mTracker, the BaseActivity one and
    // this one are separate fields.
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * There is no null check here. For a null instance the provider's get() still runs, and only
   * then does the field write throw NullPointerException.
   */
  public static void injectMPrefs(FullScreenLauncherActivity instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMFullScreenLauncher(FullScreenLauncherActivity instance, Provider<FullScreenLauncher> mFullScreenLauncherProvider) {
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
  }

  /**
   * Writes mTracker as resolved on FullScreenLauncherActivity. If that type declares its own
   * mTracker, the BaseActivity field of that name, which injectMembers also sets, is left
   * untouched.
   */
  public static void injectMTracker(FullScreenLauncherActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
