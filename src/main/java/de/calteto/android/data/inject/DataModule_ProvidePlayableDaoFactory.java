/*
 * Supplies a PlayableDao taken from the app database. get resolves an AppDatabase from its
 * provider on each call and passes it with the stored module to DataModule.providePlayableDao, and
 * the DAO goes through Preconditions.checkNotNull. The static create and providePlayableDao
 * methods offer the same steps without going through get.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.PlayableDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvidePlayableDaoFactory implements Factory<PlayableDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvidePlayableDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlayableDao get() {
    return providePlayableDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidePlayableDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvidePlayableDaoFactory(module, databaseProvider);
  }

  public static PlayableDao providePlayableDao(DataModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.providePlayableDao(database));
  }
}
