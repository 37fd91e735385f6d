/*
 * Fills the injected fields of a FavoritesActivity for Dagger from ten Providers held since
 * construction. create and the constructor only store the providers, and nothing is obtained until
 * injectMembers runs. injectMembers checks the instance, then calls get() once per field in a
 * fixed order, so each injection takes whatever each provider returns at that moment.
 */
package de.calteto.android.activity;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.FullScreenLauncher;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  private final Provider<SessionProvider> mSessionProvider;

  public FavoritesActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, 
      Provider<Prefs> mPrefsProvider, 
      Provider<FullScreenLauncher> mFullScreenLauncherProvider, 
      Provider<SessionProvider> mSessionProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mPlayerAdSequencerProvider = mPlayerAdSequencerProvider;
    this.adEventLiveDataStreamProvider = adEventLiveDataStreamProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mFullScreenLauncherProvider = mFullScreenLauncherProvider;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider, 
      Provider<Prefs> mPrefsProvider, 
      Provider<FullScreenLauncher> mFullScreenLauncherProvider, 
      Provider<SessionProvider> mSessionProvider) {
    return new FavoritesActivity_MembersInjector(errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider, mPrefsProvider, mFullScreenLauncherProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // Rejecting null first means no provider is queried for an instance that cannot take the
    // values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a provider's get() throws, the fields above it are
    // already set and the rest stay as they were.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // errorNotifierProvider is queried a second time here. errorNotifier and mErrorNotifier share
    // one object only if that provider returns the same instance on every get().
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // Field access is resolved by static type. The casted assignment above writes the mTracker
    // visible from BaseActivity, and this one writes the mTracker visible from FavoritesActivity.
    // When a subclass declares its own mTracker these are two different fields, each filled by its
    // own get().
    instance.mTracker = mTrackerProvider.get();
    // The session provider is the one dependency here beyond the nine that
    // FullScreenLauncherActivity's injector also takes.
    instance.mSessionProvider = mSessionProvider.get();
  }
}
