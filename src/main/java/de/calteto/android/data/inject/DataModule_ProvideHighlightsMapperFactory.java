/*
 * Supplies a HighlightsMapper with no further dependencies. On each call, get invokes
 * DataModule.provideHighlightsMapper on the stored module and passes the result through
 * Preconditions.checkNotNull. The static create and provideHighlightsMapper methods build the
 * factory or call the module directly.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.HighlightsMapper;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvideHighlightsMapperFactory implements Factory<HighlightsMapper> {
  private final DataModule module;

  public DataModule_ProvideHighlightsMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HighlightsMapper get() {
    return provideHighlightsMapper(module);
  }

  public static DataModule_ProvideHighlightsMapperFactory create(DataModule module) {
    return new DataModule_ProvideHighlightsMapperFactory(module);
  }

  public static HighlightsMapper provideHighlightsMapper(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideHighlightsMapper());
  }
}
