/*
 * Supplies an AlarmClockMapper, which needs no other dependency. On each call, get invokes
 * DataModule.provideAlarmClockMapper on the stored module and passes the result through
 * Preconditions.checkNotNull. create builds the factory, and the static method calls the module
 * directly.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.AlarmClockMapper;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideAlarmClockMapperFactory implements Factory<AlarmClockMapper> {
  private final DataModule module;

  public DataModule_ProvideAlarmClockMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AlarmClockMapper get() {
    return provideAlarmClockMapper(module);
  }

  public static DataModule_ProvideAlarmClockMapperFactory create(DataModule module) {
    return new DataModule_ProvideAlarmClockMapperFactory(module);
  }

  public static AlarmClockMapper provideAlarmClockMapper(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideAlarmClockMapper());
  }
}
