/*
 * Fills the five injected fields of a BaseMediaActivity. These are the error reporter, error
 * notifier and tracker also handled by BaseActivity_MembersInjector, plus an alarm provider and a
 * default station list provider. Providers are captured once at construction and queried again on
 * each injectMembers call. The two static setters cover only the media-specific fields; having no
 * null check, they throw NullPointerException on a null instance after calling get().
 */
package de.calteto.android.activity;

import dagger.MembersInjector;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class BaseMediaActivity_MembersInjector implements MembersInjector<BaseMediaActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  /**
   * Holds a Provider of AlarmProvider; its get() result is what gets stored in the activity's
   * mAlarmProvider field.
   */
  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<DefaultStationListProvider> mDefaultStationListProvider;

  public BaseMediaActivity_MembersInjector(Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mDefaultStationListProvider = mDefaultStationListProvider;
  }

  public static MembersInjector<BaseMediaActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<DefaultStationListProvider> mDefaultStationListProvider) {
    return new BaseMediaActivity_MembersInjector(
        errorReporterProvider,
        errorNotifierProvider,
        mTrackerProvider,
        mAlarmProvider,
        mDefaultStationListProvider);
  }

  @Override
  public void injectMembers(BaseMediaActivity instance) {
    // The guard comes before any get() call, so a null target leaves the providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in the same order as in BaseActivity_MembersInjector, followed by the two fields
    // specific to this class.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mDefaultStationListProvider = mDefaultStationListProvider.get();
  }

  public static void injectMAlarmProvider(
      BaseMediaActivity instance, Provider<AlarmProvider> mAlarmProvider) {
    instance.mAlarmProvider = mAlarmProvider.get();
  }

  /**
   * Sets only mDefaultStationListProvider, leaving the other four injected fields as they are.
   */
  public static void injectMDefaultStationListProvider(
      BaseMediaActivity instance,
      Provider<DefaultStationListProvider> mDefaultStationListProviderProvider) {
    instance.mDefaultStationListProvider = mDefaultStationListProviderProvider.get();
  }
}
