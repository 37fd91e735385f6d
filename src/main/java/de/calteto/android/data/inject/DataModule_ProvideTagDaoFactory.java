/*
 * Supplies TagDao instances for Dagger. Each get() call asks its AppDatabase provider for a
 * database and passes it, with the held DataModule, to the static provideTagDao, which callers can
 * also use directly without a factory.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.TagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModule_ProvideTagDaoFactory implements Factory<TagDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideTagDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TagDao get() {
    return provideTagDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideTagDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideTagDaoFactory(module, databaseProvider);
  }

  public static TagDao provideTagDao(DataModule instance, AppDatabase database) {
    // The module's TagDao is passed through ud.d_2.e, and the result is cast back to TagDao.
    return (TagDao) ud.d_2.e(instance.provideTagDao(database));
  }
}
