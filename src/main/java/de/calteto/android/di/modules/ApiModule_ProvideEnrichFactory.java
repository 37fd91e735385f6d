/*
 * Exposes ApiModule.provideEnrich, which yields the constant true, as a boxed Boolean.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideEnrichFactory implements Factory<Boolean> {
  private final ApiModule module;

  public ApiModule_ProvideEnrichFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed before the null check, so this check can never fail here.
    return Preconditions.checkNotNull(module.provideEnrich(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ApiModule module) {
    return new ApiModule_ProvideEnrichFactory(module);
  }

  /** Proxies {@link ApiModule#provideEnrich()}. */
  public static boolean proxyProvideEnrich(ApiModule instance) {
    return instance.provideEnrich();
  }
}
