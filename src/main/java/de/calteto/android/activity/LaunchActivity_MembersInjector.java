/*
 * Fills the injected fields of a LaunchActivity from six Providers covering error handling,
 * tracking, the session, the display controller and preferences. injectMembers sets all six after
 * a null check. Three static methods each set one field from a provider given at call time.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;

import de.calteto.android.content.SessionProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<SessionProvider> mSessionProvider;

  /**
   * Provider for the LauncherActivityController that injectMembers stores in mDisplayController.
   */
  private final Provider<LauncherActivityController> mDisplayControllerProvider;

  private final Provider<Prefs> mPrefsProvider;

  public LaunchActivity_MembersInjector(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<SessionProvider> mSessionProvider, 
      Provider<LauncherActivityController> mDisplayControllerProvider, 
      Provider<Prefs> mPrefsProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mSessionProvider = mSessionProvider;
    this.mDisplayControllerProvider = mDisplayControllerProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<ErrorNotifier> errorNotifierProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<SessionProvider> mSessionProvider, 
      Provider<LauncherActivityController> mDisplayControllerProvider, 
      Provider<Prefs> mPrefsProvider) {
    return new LaunchActivity_MembersInjector(errorReporterProvider, errorNotifierProvider, mTrackerProvider, mSessionProvider, mDisplayControllerProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Rejects null before any provider is queried; the static inject methods below skip this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Unlike the Favorites, FullScreenLauncher and Info injectors, there is no BaseActivity cast
    // here, so mTracker is written once, as resolved on LaunchActivity's type.
    instance.mTracker = mTrackerProvider.get();
    instance.mSessionProvider = mSessionProvider.get();
    // Each injection calls get(), so whether the activity receives a new controller each time
    // depends on the provider.
    instance.mDisplayController = mDisplayControllerProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * Sets only mSessionProvider. With a null instance the get() call still runs before the field
   * write throws NullPointerException.
   */
  public static void injectMSessionProvider(LaunchActivity instance,
      Provider<SessionProvider> mSessionProvider) {
    instance.mSessionProvider = mSessionProvider.get();
  }

  public static void injectMDisplayController(LaunchActivity instance,
      Provider<LauncherActivityController> mDisplayControllerProvider) {
    instance.mDisplayController = mDisplayControllerProvider.get();
  }

  public static void injectMPrefs(LaunchActivity instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
