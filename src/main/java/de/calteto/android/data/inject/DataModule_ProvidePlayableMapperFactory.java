/*
 * Supplies a PlayableMapper with no further dependencies. On each call, get asks the stored
 * module's providePlayableMapper for it and passes the result through Preconditions.checkNotNull.
 * The podcast repository factory takes this mapper as one of its inputs.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.PlayableMapper;

import ud.Factory;
import ud.Preconditions;

public final class DataModule_ProvidePlayableMapperFactory implements Factory<PlayableMapper> {
  private final DataModule module;

  public DataModule_ProvidePlayableMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PlayableMapper get() {
    return providePlayableMapper(module);
  }

  public static DataModule_ProvidePlayableMapperFactory create(DataModule module) {
    return new DataModule_ProvidePlayableMapperFactory(module);
  }

  public static PlayableMapper providePlayableMapper(DataModule instance) {
    return Preconditions.checkNotNull(instance.providePlayableMapper());
  }
}
