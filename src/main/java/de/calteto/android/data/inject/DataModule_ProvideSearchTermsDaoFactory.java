/*
 * Supplies a SearchTermsDao through DataModule.provideSearchTermsDao. get fetches an AppDatabase
 * from its provider on each call and forwards it with the stored module, and the result passes
 * through Preconditions.checkNotNull. The static create and provideSearchTermsDao methods give the
 * same result without an existing factory.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.SearchTermsDao;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideSearchTermsDaoFactory implements Factory<SearchTermsDao> {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideSearchTermsDaoFactory(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchTermsDao get() {
    return provideSearchTermsDao(module, databaseProvider.get());
  }

  public static DataModule_ProvideSearchTermsDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideSearchTermsDaoFactory(module, databaseProvider);
  }

  public static SearchTermsDao provideSearchTermsDao(DataModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideSearchTermsDao(database));
  }
}
