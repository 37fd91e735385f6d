/*
 * Supplies a DatabaseDataSource. Each get() first resolves an AppDatabase from the injected
 * provider. It then passes that database to the DataModule's provideDatabaseRequestProcessor and
 * sends the result through Preconditions.checkNotNull.
 */
package de.calteto.android.data.inject;

import bl.Preconditions;
import bl.Provider;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.datasources.DatabaseDataSource;

public final class DataModule_ProvideDatabaseRequestProcessorFactory implements Provider<DatabaseDataSource> {
    private final DataModule module;
    /**
     * The database is held as a provider, so it is only resolved when get() runs, not when the
     * factory is created.
     */
    private final Provider<AppDatabase> databaseProvider;

    private DataModule_ProvideDatabaseRequestProcessorFactory(DataModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideDatabaseRequestProcessorFactory create(DataModule module, Provider<AppDatabase> databaseProvider) {
        return new DataModule_ProvideDatabaseRequestProcessorFactory(module, databaseProvider);
    }

    public static DatabaseDataSource provideDatabaseRequestProcessor(DataModule instance, AppDatabase database) {
        return Preconditions.checkNotNull(instance.provideDatabaseRequestProcessor(database));
    }

    @Override
    public DatabaseDataSource get() {
        // The database provider is queried on every call. Whether the same AppDatabase is reused
        // therefore depends on that provider, not on this class.
        return provideDatabaseRequestProcessor(module, databaseProvider.get());
    }
}
