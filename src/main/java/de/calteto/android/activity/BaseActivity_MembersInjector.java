/*
 * Fills the three fields that BaseActivity declares for injection: the error reporter, error
 * notifier and tracker. injectMembers sets all three from the providers given at construction. The
 * static inject methods each set one field from a provider passed by the caller, so a single field
 * can be set without an instance of this class.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;

import de.calteto.android.error.ErrorReporter;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Tracker> mTrackerProvider;

  public BaseActivity_MembersInjector(Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider) {
    this.errorReporterProvider = errorReporterProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ErrorNotifier> errorNotifierProvider, Provider<Tracker> mTrackerProvider) {
    return new BaseActivity_MembersInjector(
        errorReporterProvider, errorNotifierProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorReporter = errorReporterProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check: with a null instance, get() still runs and then
   * the assignment throws NullPointerException.
   */
  public static void injectErrorReporter(
      BaseActivity instance, Provider<ErrorReporter> errorReporterProvider) {
    instance.errorReporter = errorReporterProvider.get();
  }

  public static void injectErrorNotifier(
      BaseActivity instance, Provider<ErrorNotifier> errorNotifierProvider) {
    instance.errorNotifier = errorNotifierProvider.get();
  }

  public static void injectMTracker(
      BaseActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
