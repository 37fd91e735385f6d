/*
 * Exposes DataModule.provideSearchController through Dagger's Factory interface, with no other
 * dependencies. Every get() calls the module method again.
 */
package de.calteto.android.data.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.data.search.SearchController;

public final class DataModule_ProvideSearchControllerFactory implements Factory<SearchController> {
  private final DataModule module;

  public DataModule_ProvideSearchControllerFactory(DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideSearchControllerFactory create(DataModule module) {
    return new DataModule_ProvideSearchControllerFactory(module);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null.
   */
  public static SearchController provideSearchController(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchController());
  }

  @Override
  public SearchController get() {
    return provideSearchController(module);
  }
}
