/*
 * Fills the eight injected fields of a BaseAdActivity. These are the three that
 * BaseActivity_MembersInjector sets, the alarm and default-station-list providers that
 * BaseMediaActivity_MembersInjector sets, and three ad-related ones: the ad sequencer, a second
 * error-notifier field and a LiveData stream of AdEvent. injectMembers sets all eight in a fixed
 * order from providers stored at construction. Static setters exist only for the three ad-related
 * fields; the others have their setters on the BaseActivity and BaseMediaActivity injectors.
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

public final class BaseAdActivity_MembersInjector implements MembersInjector<BaseAdActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * This one provider feeds two fields, errorNotifier and mErrorNotifier, through two separate
   * get() calls.
   */
  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  private final Provider<PlayerAdSequencer> mPlayerAdSequencerProvider;

  private final Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider;

  public BaseAdActivity_MembersInjector(Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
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

  public static MembersInjector<BaseAdActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider,
      Provider<PlayerAdSequencer> mPlayerAdSequencerProvider,
      Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider) {
    // Passes the seven providers to the constructor unchanged.
    return new BaseAdActivity_MembersInjector(
        errorReporterProvider,
        errorNotifierProvider,
        mTrackerProvider,
        mAlarmProvider,
        mDefaultStationListProvider,
        mPlayerAdSequencerProvider,
        adEventLiveDataStreamProvider);
  }

  @Override
  public void injectMembers(BaseAdActivity instance) {
    // Checked first, so no provider is queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first five assignments repeat what the BaseActivity and BaseMediaActivity injectors set,
    // so this pass also fills those inherited fields.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
    // Takes a second get() from errorNotifierProvider rather than reusing the value just stored in
    // errorNotifier, so the two fields match only when the provider hands out a shared instance.
    instance.mErrorNotifier = errorNotifierProvider.get();
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
  }

  public static void injectMPlayerAdSequencer(
      BaseAdActivity instance, Provider<PlayerAdSequencer> mPlayerAdSequencerProvider) {
    instance.mPlayerAdSequencer = mPlayerAdSequencerProvider.get();
  }

  /**
   * This setter takes its own provider, so, unlike injectMembers, a caller may fill mErrorNotifier
   * from a different source than errorNotifier.
   */
  public static void injectMErrorNotifier(
      BaseAdActivity instance, Provider<ErrorNotifier> mErrorNotifierProvider) {
    instance.mErrorNotifier = mErrorNotifierProvider.get();
  }

  public static void injectAdEventLiveDataStream(
      BaseAdActivity instance, Provider<LiveData<AdEvent>> adEventLiveDataStreamProvider) {
    instance.adEventLiveDataStream = adEventLiveDataStreamProvider.get();
  }
}
