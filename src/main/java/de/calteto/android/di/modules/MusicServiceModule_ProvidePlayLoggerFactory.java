/*
 * Dagger Factory building the PlayLoggerTracker through MusicServiceModule.providePlayLogger.
 * get() draws a PlayLogDispatcher, a ConnectivityMonitor and Prefs from their providers. The
 * module then assembles a PlayLogger from them plus a system ticker and a Handler. Because that
 * Handler binds to the calling thread's Looper, get() must run on a thread that has one. A null
 * from the module produces a NullPointerException, and the proxy does the same construction
 * without the provider lookups or the check.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.playlog.PlayLogDispatcher;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class MusicServiceModule_ProvidePlayLoggerFactory implements Factory<PlayLoggerTracker> {
  private final MusicServiceModule module;

  private final Provider<PlayLogDispatcher> playLogDispatcherProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<Prefs> prefsProvider;

  public MusicServiceModule_ProvidePlayLoggerFactory(MusicServiceModule module, Provider<PlayLogDispatcher> playLogDispatcherProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.playLogDispatcherProvider = playLogDispatcherProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PlayLoggerTracker get() {
    // Providers resolve left to right: dispatcher, then connectivity monitor, then Prefs.
    return Preconditions.checkNotNull(module.providePlayLogger(playLogDispatcherProvider.get(), connectivityMonitorProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayLoggerTracker> create(MusicServiceModule module, Provider<PlayLogDispatcher> playLogDispatcherProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<Prefs> prefsProvider) {
    return new MusicServiceModule_ProvidePlayLoggerFactory(module, playLogDispatcherProvider, connectivityMonitorProvider, prefsProvider);
  }

  /** Proxies {@link MusicServiceModule#providePlayLogger(PlayLogDispatcher, ConnectivityMonitor, Prefs)}. */
  public static PlayLoggerTracker proxyProvidePlayLogger(MusicServiceModule instance, PlayLogDispatcher playLogDispatcherinstance, ConnectivityMonitor connectivityMonitorinstance, Prefs prefsinstance) {
    return instance.providePlayLogger(playLogDispatcherinstance, connectivityMonitorinstance, prefsinstance);
  }
}
