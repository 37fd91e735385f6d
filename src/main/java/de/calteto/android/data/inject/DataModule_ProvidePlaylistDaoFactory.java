/*
 * Supplies the playlist DAO for dependency injection: get() pulls the current AppDatabase from its
 * provider on every call and hands it to the module's provider method. A null result from the
 * module fails fast with a NullPointerException carrying an explanatory message instead of being
 * injected.
 */
package de.calteto.android.data.inject;

import javax.inject.Provider;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.PlaylistDao;

import java.util.Objects;

public final class DataModule_ProvidePlaylistDaoFactory implements Provider<PlaylistDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvidePlaylistDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidePlaylistDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvidePlaylistDaoFactory(module, databaseProvider);
  }

  public static PlaylistDao providePlaylistDao(DataModule instance, AppDatabase database) {
    PlaylistDao dao = instance.providePlaylistDao(database);
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
