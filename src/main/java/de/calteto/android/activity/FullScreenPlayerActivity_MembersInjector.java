/*
 * Fills the injected fields of a FullScreenPlayerActivity from seven Providers stored at
 * construction. injectMembers rejects a null instance, then calls get() once per field in order.
 * Unlike the launcher and info injectors, it takes no Prefs or FullScreenLauncher provider and
 * offers no single-field inject methods.
 */
package de.calteto.android.activity;

import android.arch.lifecycle.LiveData;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.event.ads.AdEvent;

import javax.inject.Provider;

public final class FullScreenPlayerActivity_MembersInjector implements MembersInjector<FullScreenPlayerActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  /**
   * Supplies the LiveData stream object, not individual ad events; injectMembers stores that
   * stream in adEventLiveDataStream.
   */
  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  public FullScreenPlayerActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
    this.mPlayerAdSequencerProvider = mPlayerAdSequencerProvider;
    this.adEventLiveDataStreamProvider = adEventLiveDataStreamProvider;
  }

  public static MembersInjector<FullScreenPlayerActivity> create(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<AlarmProvider> mAlarmProvider, 
      Provider<DefaultStationListProvider> mDefaultStationListProvider, 
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider, 
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider) {
    return new FullScreenPlayerActivity_MembersInjector(errorReporterProvider, errorNotifierProvider, mTrackerProvider, mAlarmProvider, mDefaultStationListProvider, mPlayerAdSequencerProvider, adEventLiveDataStreamProvider);
  }

  @Override
  public void injectMembers(FullScreenPlayerActivity instance) {
    if (instance == null) {
      // Throwing before any get() call keeps providers from being queried when there is nowhere to
      // put their values.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() below throws, the fields set before it keep their new values and the later ones
    // are left as they were.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // There is only one tracker assignment here, with no BaseActivity cast. A single get() fills
    // the mTracker that FullScreenPlayerActivity's type resolves to.
    instance.mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // This is the second get() on errorNotifierProvider. mErrorNotifier equals errorNotifier only
    // if the provider returns one shared instance.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
  }
}
