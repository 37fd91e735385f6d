/*
 * Dagger Factory exposing MusicServiceModule.provideBluetoothListener. get() needs no other
 * bindings because the listener is built from the Service the module already holds, and it fails
 * with NullPointerException if the module returns null.
 */
package de.calteto.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.service.BluetoothListener;

public final class MusicServiceModule_ProvideBluetoothListenerFactory implements Factory<BluetoothListener> {
  private final MusicServiceModule module;

  public MusicServiceModule_ProvideBluetoothListenerFactory(MusicServiceModule module) {
    this.module = module;
  }

  @Override
  public BluetoothListener get() {
    // The module creates a new listener on each call, so two calls give distinct objects unless
    // the component scopes the binding.
    return Preconditions.checkNotNull(module.provideBluetoothListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothListener> create(MusicServiceModule module) {
    return new MusicServiceModule_ProvideBluetoothListenerFactory(module);
  }

  /** Proxies {@link MusicServiceModule#provideBluetoothListener()}. */
  public static BluetoothListener proxyProvideBluetoothListener(MusicServiceModule instance) {
    return instance.provideBluetoothListener();
  }
}
