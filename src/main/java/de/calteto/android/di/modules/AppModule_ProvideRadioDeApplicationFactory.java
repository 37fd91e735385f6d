/*
 * Wraps AppModule.provideRadioDeApplication as a Dagger Factory with no dependencies. get() asks
 * the held module for the application object and throws NullPointerException if it returns null.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.RadioDeApplication;

public final class AppModule_ProvideRadioDeApplicationFactory implements Factory<RadioDeApplication> {
  private final AppModule module;

  public AppModule_ProvideRadioDeApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RadioDeApplication get() {
    // Each call goes back to the module, so whether the same instance comes back is up to the
    // module, not this class.
    return Preconditions.checkNotNull(module.provideRadioDeApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioDeApplication> create(AppModule module) {
    return new AppModule_ProvideRadioDeApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideRadioDeApplication()}. */
  public static RadioDeApplication proxyProvideRadioDeApplication(AppModule instance) {
    return instance.provideRadioDeApplication();
  }
}
