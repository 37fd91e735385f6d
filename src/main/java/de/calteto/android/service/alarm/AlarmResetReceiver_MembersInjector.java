/*
 * A Dagger members injector for AlarmResetReceiver. It sets the receiver's single mAlarmScheduler
 * field from one provider. injectMembers checks for null before the provider's get is called. The
 * static helper does the same assignment with a provider that the caller passes in.
 */
package de.calteto.android.service.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmResetReceiver_MembersInjector implements MembersInjector<AlarmResetReceiver> {
  private final Provider<AlarmScheduler> mAlarmSchedulerProvider;

  public AlarmResetReceiver_MembersInjector(Provider<AlarmScheduler> mAlarmSchedulerProvider) {
    this.mAlarmSchedulerProvider = mAlarmSchedulerProvider;
  }

  public static MembersInjector<AlarmResetReceiver> create(
      Provider<AlarmScheduler> mAlarmSchedulerProvider) {
    return new AlarmResetReceiver_MembersInjector(mAlarmSchedulerProvider);
  }

  @Override
  public void injectMembers(AlarmResetReceiver instance) {
    // The null check comes before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAlarmScheduler = mAlarmSchedulerProvider.get();
  }

  public static void injectMAlarmScheduler(AlarmResetReceiver instance,
      Provider<AlarmScheduler> mAlarmSchedulerProvider) {
    instance.mAlarmScheduler = mAlarmSchedulerProvider.get();
  }
}
