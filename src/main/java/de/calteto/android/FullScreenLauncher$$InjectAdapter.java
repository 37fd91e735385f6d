/*
 * A Dagger binding that creates FullScreenLauncher through its no-argument constructor and injects
 * no members.
 */
package de.calteto.android;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FullScreenLauncher$$InjectAdapter extends Binding<FullScreenLauncher> implements Provider<FullScreenLauncher> {
  public FullScreenLauncher$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new launcher.
    super("de.calteto.android.FullScreenLauncher", "members/de.calteto.android.FullScreenLauncher", false, FullScreenLauncher.class);
  }

  @Override
  public final FullScreenLauncher get() {
    FullScreenLauncher fullScreenLauncher = new FullScreenLauncher();
    return fullScreenLauncher;
  }
}
