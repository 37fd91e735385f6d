/*
 * Supplies FullScreenLauncher objects via one shared factory; each get() builds a new launcher.
 */
package de.calteto.android;

import dagger.internal.Factory;

public final class FullScreenLauncher_Factory implements Factory<FullScreenLauncher> {
  private static final FullScreenLauncher_Factory INSTANCE = new FullScreenLauncher_Factory();

  @Override
  public FullScreenLauncher get() {
    return new FullScreenLauncher();
  }

  public static Factory<FullScreenLauncher> create() {
    // Returns the same object on every call, since the factory holds no state.
    return INSTANCE;
  }
}
