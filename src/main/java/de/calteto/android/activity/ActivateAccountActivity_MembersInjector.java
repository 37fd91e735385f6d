/*
 * Fills the six injected fields of an ActivateAccountActivity. Three are the error reporter, error
 * notifier and tracker that BaseActivity_MembersInjector also sets; the other three are the
 * activity's own session provider, display controller and preferences. The providers are handed in
 * once at construction and queried again on every injectMembers call. Only the activity's own
 * three fields have static single-field setters here; the shared three are covered by the static
 * setters in BaseActivity_MembersInjector.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;

import de.calteto.android.content.SessionProvider;
import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class ActivateAccountActivity_MembersInjector implements MembersInjector<ActivateAccountActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<SessionProvider> mSessionProvider;

  private final Provider<LauncherActivityController> mDisplayControllerProvider;

  private final Provider<Prefs> mPrefsProvider;

  public ActivateAccountActivity_MembersInjector(Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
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

  public static MembersInjector<ActivateAccountActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider,
      Provider<SessionProvider> mSessionProvider,
      Provider<LauncherActivityController> mDisplayControllerProvider,
      Provider<Prefs> mPrefsProvider) {
    // create only wraps the constructor, giving callers the MembersInjector interface type.
    return new ActivateAccountActivity_MembersInjector(errorReporterProvider,
        errorNotifierProvider, mTrackerProvider, mSessionProvider, mDisplayControllerProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(ActivateAccountActivity instance) {
    // Null is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three assignments match BaseActivity_MembersInjector.injectMembers, so this single
    // pass also sets the fields that the BaseActivity injector would set.
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mSessionProvider = mSessionProvider.get();
    instance.mDisplayController = mDisplayControllerProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * There is no null check here: with a null instance the provider's get() still runs, and only
   * then does the assignment throw NullPointerException.
   */
  public static void injectMSessionProvider(
      ActivateAccountActivity instance, Provider<SessionProvider> mSessionProvider) {
    instance.mSessionProvider = mSessionProvider.get();
  }

  public static void injectMDisplayController(
      ActivateAccountActivity instance,
      Provider<LauncherActivityController> mDisplayControllerProvider) {
    instance.mDisplayController = mDisplayControllerProvider.get();
  }

  public static void injectMPrefs(
      ActivateAccountActivity instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
