/*
 * Supplies a DataStoreDomain by calling the DataModule's provideDataStore and passing the result
 * through Preconditions.checkNotNull.
 */
package de.calteto.android.data.inject;

import bl.Preconditions;
import bl.Provider;

import de.calteto.android.data.repositories.domain.DataStoreDomain;

public final class DataModule_ProvideDataStoreFactory implements Provider<DataStoreDomain> {
    private final DataModule module;

    private DataModule_ProvideDataStoreFactory(DataModule module) {
        this.module = module;
    }

    public static DataModule_ProvideDataStoreFactory create(DataModule module) {
        return new DataModule_ProvideDataStoreFactory(module);
    }

    /**
     * This method is static, so callers can get the value without a factory instance. get() calls
     * it with the stored module on every request and caches nothing.
     */
    public static DataStoreDomain provideDataStore(DataModule instance) {
        return Preconditions.checkNotNull(instance.provideDataStore());
    }

    @Override
    public DataStoreDomain get() {
        return provideDataStore(module);
    }
}
