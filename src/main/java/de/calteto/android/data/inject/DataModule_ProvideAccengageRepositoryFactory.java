/*
 * Produces an AccengageRepository by handing a DataModule four dependencies: a database data
 * source, a radio network data source, the preference domain and a timeout rule base. The
 * constructor only stores the module and the four sources, and nothing is resolved until get().
 * get() pulls one value from each source in that order and passes them to the static
 * provideAccengageRepository. That method forwards to the module and rejects a null result, so
 * get() never returns null. create is an equivalent static shortcut for the constructor.
 */
package de.calteto.android.data.inject;

import accengage.AccengageRepository;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import gj.a_2;

import java.util.Objects;

import preferences.PreferenceDomain;

public final class DataModule_ProvideAccengageRepositoryFactory implements a_2<AccengageRepository>
{
    private final DataModule module;

    private final a_2<DatabaseDataSource> databaseDataSourceProvider;

    private final a_2<RadioNetworkDataSource> radioNetworkDataSourceProvider;

    private final a_2<PreferenceDomain> preferenceDomainProvider;

    private final a_2<TimeoutRuleBase> timeoutRuleBaseProvider;

    public DataModule_ProvideAccengageRepositoryFactory(
            DataModule module,
            a_2<DatabaseDataSource> databaseDataSourceProvider,
            a_2<RadioNetworkDataSource> radioNetworkDataSourceProvider,
            a_2<PreferenceDomain> preferenceDomainProvider,
            a_2<TimeoutRuleBase> timeoutRuleBaseProvider
    )
    {
        this.module = module;
        this.databaseDataSourceProvider = databaseDataSourceProvider;
        this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
        this.preferenceDomainProvider = preferenceDomainProvider;
        this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
    }


    /**
     * The sources are queried on every call, so whether repeated calls share one repository
     * depends on the sources and the module, not on this class.
     */
    @Override
    public AccengageRepository get()
    {
        return provideAccengageRepository(
                module,
                databaseDataSourceProvider.get(),
                radioNetworkDataSourceProvider.get(),
                preferenceDomainProvider.get(),
                timeoutRuleBaseProvider.get()
        );
    }


    public static DataModule_ProvideAccengageRepositoryFactory create(
            DataModule module,
            a_2<DatabaseDataSource> databaseDataSourceProvider,
            a_2<RadioNetworkDataSource> radioNetworkDataSourceProvider,
            a_2<PreferenceDomain> preferenceDomainProvider,
            a_2<TimeoutRuleBase> timeoutRuleBaseProvider
    )
    {
        return new DataModule_ProvideAccengageRepositoryFactory(
                module,
                databaseDataSourceProvider,
                radioNetworkDataSourceProvider,
                preferenceDomainProvider,
                timeoutRuleBaseProvider
        );
    }


    /**
     * Static, so the module method can be called with values already in hand, without building a
     * factory.
     */
    public static AccengageRepository provideAccengageRepository(
            DataModule instance,
            DatabaseDataSource databaseDataSource,
            RadioNetworkDataSource radioNetworkDataSource,
            PreferenceDomain preferenceDomain,
            TimeoutRuleBase timeoutRuleBase
    )
    {
        final AccengageRepository repository = instance.provideAccengageRepository(
                databaseDataSource,
                radioNetworkDataSource,
                preferenceDomain,
                timeoutRuleBase
        );
        // A null from the module throws NullPointerException with this message instead of passing
        // on to callers that expect a value.
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
