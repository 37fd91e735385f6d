/*
 * Supplies a RadioNetworkDataSource built from three API clients. The factory holds one provider
 * per client. Each get() resolves all three in the order cached, non-cached, legacy non-cached,
 * and passes them to the DataModule's provideNetworkRequestProcessor. The result then goes through
 * Preconditions.checkNotNull. Nothing is cached here, so each get() returns whatever the module
 * builds from freshly resolved clients.
 */
package de.calteto.android.data.inject;

import bl.Preconditions;
import bl.Provider;

import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.remote.api.CoreApi;
import de.calteto.android.data.remote.api.CoreApiNonCached;
import de.calteto.android.data.remote.api.CoreApiNonCachedLegacy;

public final class DataModule_ProvideNetworkRequestProcessorFactory implements Provider<RadioNetworkDataSource> {
    private final DataModule module;
    /**
     * The clients are held as providers rather than instances, so they are only resolved when
     * get() runs, not when the factory is created.
     */
    private final Provider<CoreApi> apiProvider;
    private final Provider<CoreApiNonCached> apiNonCachedProvider;
    private final Provider<CoreApiNonCachedLegacy> apiNonCachedLegacyProvider;

    private DataModule_ProvideNetworkRequestProcessorFactory(
            DataModule module,
            Provider<CoreApi> apiProvider,
            Provider<CoreApiNonCached> apiNonCachedProvider,
            Provider<CoreApiNonCachedLegacy> apiNonCachedLegacyProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.apiNonCachedProvider = apiNonCachedProvider;
        this.apiNonCachedLegacyProvider = apiNonCachedLegacyProvider;
    }

    public static DataModule_ProvideNetworkRequestProcessorFactory create(
            DataModule module,
            Provider<CoreApi> apiProvider,
            Provider<CoreApiNonCached> apiNonCachedProvider,
            Provider<CoreApiNonCachedLegacy> apiNonCachedLegacyProvider) {
        return new DataModule_ProvideNetworkRequestProcessorFactory(
                module,
                apiProvider,
                apiNonCachedProvider,
                apiNonCachedLegacyProvider);
    }

    /**
     * The argument order must match the module method's parameter order. Because the three client
     * types differ, a swapped argument fails to compile instead of quietly passing the wrong
     * client.
     */
    public static RadioNetworkDataSource provideNetworkRequestProcessor(
            DataModule instance,
            CoreApi api,
            CoreApiNonCached apiNonCached,
            CoreApiNonCachedLegacy apiNonCachedLegacy) {
        return Preconditions.checkNotNull(
                instance.provideNetworkRequestProcessor(api, apiNonCached, apiNonCachedLegacy));
    }

    @Override
    public RadioNetworkDataSource get() {
        return provideNetworkRequestProcessor(
                module,
                apiProvider.get(),
                apiNonCachedProvider.get(),
                apiNonCachedLegacyProvider.get());
    }
}
