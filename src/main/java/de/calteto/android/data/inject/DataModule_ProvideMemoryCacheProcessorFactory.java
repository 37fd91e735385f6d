/*
 * Supplies a MemoryCacheSource, built by DataModule.provideMemoryCacheProcessor from BasicRules.
 * On each call, get asks the BasicRules provider for an instance, passes it along with the stored
 * module, and runs the result through Preconditions.checkNotNull. The resulting MemoryCacheSource
 * is one of the inputs the podcast repository factory takes, through its memory cache provider.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.datasources.MemoryCacheSource;

import javax.inject.Provider;

import jg.BasicRules;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideMemoryCacheProcessorFactory implements Factory<MemoryCacheSource> {
  private final DataModule module;

  private final Provider<BasicRules> basicRulesProvider;

  public DataModule_ProvideMemoryCacheProcessorFactory(DataModule module,
      Provider<BasicRules> basicRulesProvider) {
    this.module = module;
    this.basicRulesProvider = basicRulesProvider;
  }

  @Override
  public MemoryCacheSource get() {
    return provideMemoryCacheProcessor(module, basicRulesProvider.get());
  }

  public static DataModule_ProvideMemoryCacheProcessorFactory create(DataModule module,
      Provider<BasicRules> basicRulesProvider) {
    return new DataModule_ProvideMemoryCacheProcessorFactory(module, basicRulesProvider);
  }

  public static MemoryCacheSource provideMemoryCacheProcessor(DataModule instance,
      BasicRules basicRules) {
    return Preconditions.checkNotNull(instance.provideMemoryCacheProcessor(basicRules));
  }
}
