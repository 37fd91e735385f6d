/*
 * Adapts AppModule's connectivity-monitor method to Dagger's Factory interface. The constructor
 * stores a Context provider, and get() resolves it and asks the module for a monitor. create()
 * builds the factory, and the static proxy makes a direct call.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.network.ConnectivityMonitor;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityMonitorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call creates a new ConnectivityMonitor, because this factory keeps no instance, and a
   * null monitor raises NullPointerException with the message below.
   */
  @Override public ConnectivityMonitor get() {  
    return Preconditions.checkNotNull(
        module.provideConnectivityMonitor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ConnectivityMonitor> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectivityMonitorFactory(module, contextProvider);  
  }

  /** Proxies {@link AppModule#provideConnectivityMonitor(Context)}. */
  public static ConnectivityMonitor proxyProvideConnectivityMonitor(AppModule instance,
      Context context) {
    return instance.provideConnectivityMonitor(context);
  }
}
