/*
 * Produces an AlarmProvider from an AlarmStore and a StationProvider by calling
 * UserModule.provideAlarmProvider on every get(). Both dependencies are fetched from their
 * providers at that moment, not at construction, and a null result is rejected.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.service.alarm.AlarmStore;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class UserModule_ProvideAlarmProviderFactory implements Factory<AlarmProvider> {
  private final UserModule module;

  private final Provider<AlarmStore> alarmStoreProvider;

  private final Provider<StationProvider> stationProvider;

  public UserModule_ProvideAlarmProviderFactory(
      UserModule module,
      Provider<AlarmStore> alarmStoreProvider,
      Provider<StationProvider> stationProvider) {
    this.module = module;
    this.alarmStoreProvider = alarmStoreProvider;
    this.stationProvider = stationProvider;
  }

  @Override
  public AlarmProvider get() {
    // The store is resolved before the station provider, following the module method's parameter
    // order. A null return throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideAlarmProvider(alarmStoreProvider.get(), stationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmProvider> create(
      UserModule module,
      Provider<AlarmStore> alarmStoreProvider,
      Provider<StationProvider> stationProvider) {
    return new UserModule_ProvideAlarmProviderFactory(module, alarmStoreProvider, stationProvider);
  }

  /**
   * Makes the same module call with already resolved values and no null check.
   */
  public static AlarmProvider proxyProvideAlarmProvider(
      UserModule instance, AlarmStore alarmStore, StationProvider stationProvider) {
    return instance.provideAlarmProvider(alarmStore, stationProvider);
  }
}
