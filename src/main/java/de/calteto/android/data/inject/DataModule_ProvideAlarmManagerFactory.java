/*
 * Exposes DataModule.provideAlarmManager through Dagger's Factory interface. It needs no
 * dependencies besides the module. Each get() calls the module method again and throws a
 * NullPointerException if that method returns null.
 */
package de.calteto.android.data.inject;

import android.app.AlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final DataModule module;

  public DataModule_ProvideAlarmManagerFactory(DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideAlarmManagerFactory create(DataModule module) {
    return new DataModule_ProvideAlarmManagerFactory(module);
  }

  public static AlarmManager provideAlarmManager(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager());
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module);
  }
}
