/*
 * Supplies StateDao instances for Dagger by asking DataModule to build one from an AppDatabase.
 * Each get() call pulls a database from its provider and routes it through the static
 * provideStateDao, so injected callers and direct callers share one code path.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.StateDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideStateDaoFactory implements Factory<StateDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideStateDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StateDao get() {
    return provideStateDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideStateDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideStateDaoFactory(module, databaseProvider);
  }

  public static StateDao provideStateDao(DataModule instance, AppDatabase database) {
    // The module's return value is passed to ud.d_2.e, and that result is cast back to StateDao.
    return (StateDao) ud.d_2.e(instance.provideStateDao(database));
  }
}
