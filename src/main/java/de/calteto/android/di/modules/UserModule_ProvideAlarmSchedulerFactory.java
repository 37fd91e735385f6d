/*
 * Assembles an AlarmScheduler from a Context, an AlarmProvider and an AlarmManager through
 * UserModule.provideAlarmScheduler. The factory holds only providers, and each get() resolves all
 * three in parameter order before forwarding them. A null from the module becomes a
 * NullPointerException instead of being injected.
 */
package de.calteto.android.di.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.service.alarm.AlarmScheduler;

import javax.inject.Provider;

public final class UserModule_ProvideAlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmProvider> alarmProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  public UserModule_ProvideAlarmSchedulerFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<AlarmProvider> alarmProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmProvider = alarmProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public AlarmScheduler get() {
    // Resolution happens on every call, so each get() triggers fresh lookups of all three
    // providers. Any caching lies in those providers, not here.
    return Preconditions.checkNotNull(
        module.provideAlarmScheduler(
            contextProvider.get(), alarmProvider.get(), alarmManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmScheduler> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<AlarmProvider> alarmProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    return new UserModule_ProvideAlarmSchedulerFactory(
        module, contextProvider, alarmProvider, alarmManagerProvider);
  }

  /**
   * Calls the module directly for values already at hand and skips the null check.
   */
  public static AlarmScheduler proxyProvideAlarmScheduler(
      UserModule instance,
      Context context,
      AlarmProvider alarmProvider,
      AlarmManager alarmManager) {
    return instance.provideAlarmScheduler(context, alarmProvider, alarmManager);
  }
}
