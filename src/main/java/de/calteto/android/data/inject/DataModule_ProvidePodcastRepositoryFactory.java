/*
 * Supplies a PodcastRepository by combining five dependencies: a database data source, a radio
 * network data source, a memory cache source, a playable mapper and timeout rules. The constructor
 * stores one Provider for each. get resolves them and passes the results to
 * DataModule.providePodcastRepository, and the returned repository goes through
 * Preconditions.checkNotNull. The static create builds the factory from the same providers.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import ig.PodcastRepository;

import javax.inject.Provider;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvidePodcastRepositoryFactory implements Factory<PodcastRepository> {
  private final DataModule module;

  private final Provider<DatabaseDataSource> databaseDataSourceProvider;

  private final Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider;

  private final Provider<MemoryCacheSource> memoryCacheProcessorProvider;

  private final Provider<PlayableMapper> playableMapperProvider;

  private final Provider<TimeoutRuleBase> timeoutRulesProvider;

  public DataModule_ProvidePodcastRepositoryFactory(DataModule module,
      Provider<DatabaseDataSource> databaseDataSourceProvider,
      Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider,
      Provider<MemoryCacheSource> memoryCacheProcessorProvider,
      Provider<PlayableMapper> playableMapperProvider,
      Provider<TimeoutRuleBase> timeoutRulesProvider) {
    this.module = module;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
    this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
    this.playableMapperProvider = playableMapperProvider;
    this.timeoutRulesProvider = timeoutRulesProvider;
  }

  @Override
  public PodcastRepository get() {
    // Each get asks all five providers in turn, in the order of the module method's parameters,
    // and nothing is cached here, so every call reaches providePodcastRepository afresh. Whether
    // the dependencies are shared instances depends on the providers passed to create.
    return providePodcastRepository(module, databaseDataSourceProvider.get(), radioNetworkDataSourceProvider.get(), memoryCacheProcessorProvider.get(), playableMapperProvider.get(), timeoutRulesProvider.get());
  }

  public static DataModule_ProvidePodcastRepositoryFactory create(DataModule module,
      Provider<DatabaseDataSource> databaseDataSourceProvider,
      Provider<RadioNetworkDataSource> radioNetworkDataSourceProvider,
      Provider<MemoryCacheSource> memoryCacheProcessorProvider,
      Provider<PlayableMapper> playableMapperProvider,
      Provider<TimeoutRuleBase> timeoutRulesProvider) {
    return new DataModule_ProvidePodcastRepositoryFactory(module, databaseDataSourceProvider, radioNetworkDataSourceProvider, memoryCacheProcessorProvider, playableMapperProvider, timeoutRulesProvider);
  }

  /**
   * Lets a caller that already holds the five objects get a repository without a factory or
   * providers. The arguments have to be given in this order.
   */
  public static PodcastRepository providePodcastRepository(DataModule instance,
      DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
      MemoryCacheSource memoryCacheSource, PlayableMapper playableMapper,
      TimeoutRuleBase timeoutRules) {
    return Preconditions.checkNotNull(instance.providePodcastRepository(databaseDataSource, radioNetworkDataSource, memoryCacheSource, playableMapper, timeoutRules));
  }
}
