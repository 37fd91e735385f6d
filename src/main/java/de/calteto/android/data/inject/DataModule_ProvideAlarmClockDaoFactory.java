/*
 * Supplies an AlarmClockDao to the injection graph. get asks the provider for an AppDatabase on
 * every call and hands it to DataModule.provideAlarmClockDao, then passes the result through
 * Preconditions.checkNotNull. Nothing is cached here. The static create builds the factory, and
 * the static provideAlarmClockDao calls the module method directly with an existing database.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.AlarmClockDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideAlarmClockDaoFactory implements Factory<AlarmClockDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideAlarmClockDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmClockDao get() {
    return provideAlarmClockDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideAlarmClockDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideAlarmClockDaoFactory(module, databaseProvider);
  }

  public static AlarmClockDao provideAlarmClockDao(DataModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideAlarmClockDao(database));
  }
}
