/*
 * Adapts ApiModule's user-agent provider method to Dagger's Factory interface: get() resolves a
 * Context from conProvider, asks the module for the user-agent string and throws if that string is
 * null.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideUserAgentFactory implements Factory<String> {
  private final ApiModule module;

  private final Provider<Context> conProvider;

  public ApiModule_ProvideUserAgentFactory(ApiModule module, Provider<Context> conProvider) {
    this.module = module;
    this.conProvider = conProvider;
  }

  /**
   * The string is computed again on every call, because the factory keeps no result.
   */
  @Override public String get() {
    return Preconditions.checkNotNull(
        module.provideUserAgent(conProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module, Provider<Context> conProvider) {
    return new ApiModule_ProvideUserAgentFactory(module, conProvider);
  }

  /** Proxies {@link ApiModule#provideUserAgent(Context)}. */
  public static String proxyProvideUserAgent(ApiModule instance, Context con) {
    return instance.provideUserAgent(con);
  }
}
