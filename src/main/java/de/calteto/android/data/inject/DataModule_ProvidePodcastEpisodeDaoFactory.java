/*
 * Supplies the EpisodeDao through DataModule.providePodcastEpisodeDao, giving it an AppDatabase
 * that get takes from its provider on each call. The returned DAO passes through
 * Preconditions.checkNotNull. The static create builds the factory, and the static
 * providePodcastEpisodeDao serves callers that already hold a database.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.EpisodeDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvidePodcastEpisodeDaoFactory implements Factory<EpisodeDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvidePodcastEpisodeDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpisodeDao get() {
    return providePodcastEpisodeDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidePodcastEpisodeDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvidePodcastEpisodeDaoFactory(module, databaseProvider);
  }

  public static EpisodeDao providePodcastEpisodeDao(DataModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.providePodcastEpisodeDao(database));
  }
}
