/*
 * Fills the tracker, preferences and push-manager fields of a RadioDeApplication from three
 * providers held since construction. injectMembers sets all three in one pass after a null check.
 * The static inject methods each set one field from a provider passed in, without needing an
 * injector object. get() is asked anew on every injection, so whether instances are shared depends
 * on each provider's scope.
 */
package de.calteto.android;

import dagger.MembersInjector;

import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.push.AccengageManager;

import javax.inject.Provider;

public final class RadioDeApplication_MembersInjector implements MembersInjector<RadioDeApplication> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AccengageManager> accengageManagerProvider;

  public RadioDeApplication_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<Prefs> prefsProvider, Provider<AccengageManager> accengageManagerProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.prefsProvider = prefsProvider;
    this.accengageManagerProvider = accengageManagerProvider;
  }

  /**
   * Only forwards to the constructor, handing callers the MembersInjector interface type.
   */
  public static MembersInjector<RadioDeApplication> create(Provider<Tracker> mTrackerProvider,
      Provider<Prefs> prefsProvider, Provider<AccengageManager> accengageManagerProvider) {
    return new RadioDeApplication_MembersInjector(
        mTrackerProvider, prefsProvider, accengageManagerProvider);
  }

  @Override
  public void injectMembers(RadioDeApplication instance) {
    // Checked before any provider is asked, so a null target neither triggers provider work nor
    // fails with an unexplained field-access exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.prefs = prefsProvider.get();
    instance.accengageManager = accengageManagerProvider.get();
  }

  public static void injectMTracker(
      RadioDeApplication instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectPrefs(
      RadioDeApplication instance, Provider<Prefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectAccengageManager(
      RadioDeApplication instance, Provider<AccengageManager> accengageManagerProvider) {
    instance.accengageManager = accengageManagerProvider.get();
  }
}
