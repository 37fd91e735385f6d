/*
 * Supplies a RecommendationDao from the app database. On each call, get asks its provider for an
 * AppDatabase and hands it, with the stored module, to DataModule.provideRecommendationDao, and
 * the DAO passes through Preconditions.checkNotNull. The static create builds the factory, and the
 * static provideRecommendationDao calls the module directly with a database in hand.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.RecommendationDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideRecommendationDaoFactory implements Factory<RecommendationDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideRecommendationDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecommendationDao get() {
    return provideRecommendationDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideRecommendationDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideRecommendationDaoFactory(module, databaseProvider);
  }

  public static RecommendationDao provideRecommendationDao(DataModule instance,
      AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideRecommendationDao(database));
  }
}
