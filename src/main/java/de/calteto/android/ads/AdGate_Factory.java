/*
 * Dagger factory that returns a new AdGate on each get, from one shared stateless instance.
 */
package de.calteto.android.ads;

import dagger.internal.Factory;

public final class AdGate_Factory implements Factory<AdGate> {
  private static final AdGate_Factory INSTANCE = new AdGate_Factory();

  @Override
  public AdGate get() {
    return new AdGate();
  }

  public static Factory<AdGate> create() {
    return INSTANCE;
  }
}
