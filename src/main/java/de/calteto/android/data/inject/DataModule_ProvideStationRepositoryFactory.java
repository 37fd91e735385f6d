/*
 * Builds StationRepository instances for Dagger by handing DataModule five collaborators: a
 * database source, a radio network source, a memory cache source, a playable mapper and timeout
 * rules. Each collaborator arrives as a Provider held in a final field, so nothing is resolved
 * when the factory is constructed. Resolution happens in get(), which calls every provider once
 * per invocation and passes the results to the static provideStationRepository. The create()
 * method and the public constructor are interchangeable ways to build the factory.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import dagger.internal.Factory;

import domain.StationRepository;

import javax.inject.Provider;

public final class DataModule_ProvideStationRepositoryFactory implements Factory<StationRepository> {
  private final DataModule module;

  private final Provider<DatabaseDataSource> databaseDataSourceProvider;

  private final Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider;

  private final Provider<MemoryCacheSource> memoryCacheProcessorProvider;

  private final Provider<PlayableMapper> mapperProvider;

  private final Provider<TimeoutRuleBase> timeoutRulesProvider;

  public DataModule_ProvideStationRepositoryFactory(DataModule module,
      Provider<DatabaseDataSource> databaseDataSourceProvider,
      Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider,
      Provider<MemoryCacheSource> memoryCacheProcessorProvider,
      Provider<PlayableMapper> mapperProvider, Provider<TimeoutRuleBase> timeoutRulesProvider) {
    this.module = module;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
    this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
    this.mapperProvider = mapperProvider;
    this.timeoutRulesProvider = timeoutRulesProvider;
  }

  @Override
  public StationRepository get() {
    // The providers are called left to right in the order the module method takes its parameters.
    // Because every call asks each provider again, two calls here need not build repositories on
    // the same collaborator instances.
    return provideStationRepository(module, databaseDataSourceProvider.get(), radioNetworkDataSourceProvider.get(), memoryCacheProcessorProvider.get(), mapperProvider.get(), timeoutRulesProvider.get());
  }

  public static DataModule_ProvideStationRepositoryFactory create(DataModule module,
      Provider<DatabaseDataSource> databaseDataSourceProvider,
      Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider,
      Provider<MemoryCacheSource> memoryCacheProcessorProvider,
      Provider<PlayableMapper> mapperProvider, Provider<TimeoutRuleBase> timeoutRulesProvider) {
    return new DataModule_ProvideStationRepositoryFactory(module, databaseDataSourceProvider, radioNetworkDataSourceProvider, memoryCacheProcessorProvider, mapperProvider, timeoutRulesProvider);
  }

  public static StationRepository provideStationRepository(DataModule instance,
      DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
      MemoryCacheSource memoryCacheProcessor, PlayableMapper mapper,
      TimeoutRuleBase timeoutRules) {
    // As in the other module factories here, the module's result goes through ud.d_2.e before it
    // is cast to StationRepository.
    return (StationRepository) ud.d_2.e(instance.provideStationRepository(databaseDataSource, radioNetworkDataSource, memoryCacheProcessor, mapper, timeoutRules));
  }
}
