/*
 * Supplies TagMapper instances for Dagger straight from DataModule, which needs no inputs. The
 * factory therefore holds only the module, and every get() call invokes provideTagMapper on it
 * again.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.TagMapper;

import dagger.internal.Factory;

public final class DataModule_ProvideTagMapperFactory implements Factory<TagMapper> {
  private final DataModule module;

  public DataModule_ProvideTagMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TagMapper get() {
    return provideTagMapper(module);
  }

  public static DataModule_ProvideTagMapperFactory create(DataModule module) {
    return new DataModule_ProvideTagMapperFactory(module);
  }

  public static TagMapper provideTagMapper(DataModule instance) {
    return (TagMapper) ud.d_2.e(instance.provideTagMapper());
  }
}
