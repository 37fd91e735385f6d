/*
 * Builds a LauncherActivityController for Dagger from an Activity provider and a Prefs provider.
 */
package de.calteto.android.activity;

import android.app.Activity;

import dagger.internal.Factory;

import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class LauncherActivityController_Factory implements Factory<LauncherActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<Prefs> prefsProvider;

  public LauncherActivityController_Factory(
      Provider<Activity> activityProvider, 
      Provider<Prefs> prefsProvider) {
    this.activityProvider = activityProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LauncherActivityController get() {  
    // Each get() constructs a new controller and asks both providers again; nothing is cached
    // here.
    return new LauncherActivityController(
        activityProvider.get(), prefsProvider.get());
  }

  public static Factory<LauncherActivityController> create(
      Provider<Activity> activityProvider, 
      Provider<Prefs> prefsProvider) {  
    // Same as the constructor; the providers are only stored, not called.
    return new LauncherActivityController_Factory(activityProvider, prefsProvider);
  }

}
