/*
 * Supplies a SongDao from the app database. On each call, get takes an AppDatabase from its
 * provider and passes it with the stored module to DataModule.provideSongDao, then runs the DAO
 * through Preconditions.checkNotNull. The static create builds the factory, and provideSongDao
 * calls the module directly.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.SongDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideSongDaoFactory implements Factory<SongDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideSongDaoFactory(DataModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SongDao get() {
    return provideSongDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideSongDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideSongDaoFactory(module, databaseProvider);
  }

  public static SongDao provideSongDao(DataModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideSongDao(database));
  }
}
