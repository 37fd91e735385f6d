/*
 * Dagger members injector for DetailsActivity. It is built with ten Providers, and injectMembers
 * asks each for a value and writes it into the activity's fields, making one get() call per
 * assignment and setting mViewModel last.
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
import de.calteto.android.viewmodel.DetailsViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Feeds two fields, errorNotifier and mErrorNotifier, through separate get() calls.
   */
  private final Provider<ErrorNotifier> errorNotifierProvider;

  /**
   * Feeds two writes to mTracker, one of them through a BaseActivity cast.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<FullScreenLauncher> mFullScreenLauncherProvider;

  /**
   * The one provider this injector has beyond the set used for DiscoverActivity; its value goes to
   * mViewModel.
   */
  private final Provider<DetailsViewModel> mViewModelProvider;

  public DetailsActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider,
      Provider<DetailsViewModel> mViewModelProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mPlayerAdSequencerProvider = mPlayerAdSequencerProvider;
    this.adEventLiveDataStreamProvider = adEventLiveDataStreamProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mFullScreenLauncherProvider = mFullScreenLauncherProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  /**
   * Static factory with the constructor's parameter order; the arguments are stored as given, and
   * a null provider only surfaces when injectMembers calls get() on it.
   */
  public static MembersInjector<DetailsActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<FullScreenLauncher> mFullScreenLauncherProvider,
      Provider<DetailsViewModel> mViewModelProvider) {
    return new DetailsActivity_MembersInjector(
        errorReporterProvider,
        errorNotifierProvider,
        mTrackerProvider,
        mAlarmProvider,
        mDefaultStationListProvider,
        mPlayerAdSequencerProvider,
        adEventLiveDataStreamProvider,
        mPrefsProvider,
        mFullScreenLauncherProvider,
        mViewModelProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // A null instance throws a NullPointerException before any provider runs, so no field is left
    // half filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    ((BaseActivity) instance).mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // errorNotifierProvider is queried a second time here, so errorNotifier and mErrorNotifier
    // hold the same object only if that provider returns a shared instance.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mFullScreenLauncher = mFullScreenLauncherProvider.get();
    // The earlier write through a BaseActivity cast sets the mTracker declared in BaseActivity;
    // this uncast write sets the mTracker resolved from DetailsActivity's own type, which is a
    // separate field only if a class below BaseActivity redeclares it.
    instance.mTracker = mTrackerProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * Sets only mViewModel and leaves every other field to separate injection.
   */
  public static void injectMViewModel(
      DetailsActivity instance, Provider<DetailsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
