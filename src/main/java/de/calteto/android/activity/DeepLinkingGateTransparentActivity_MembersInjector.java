/*
 * Dagger members injector for DeepLinkingGateTransparentActivity: it keeps one Provider per
 * injected field, and injectMembers copies a value from each into the activity's mPrefs,
 * mTranslatedTagProvider and mTracker fields.
 */
package de.calteto.android.activity;

import dagger.MembersInjector;

import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class DeepLinkingGateTransparentActivity_MembersInjector
    implements MembersInjector<DeepLinkingGateTransparentActivity> {
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<TranslatedTagLongListProvider> mTranslatedTagProvider;

  private final Provider<Tracker> mTrackerProvider;

  public DeepLinkingGateTransparentActivity_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<TranslatedTagLongListProvider> mTranslatedTagProvider,
      Provider<Tracker> mTrackerProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mTranslatedTagProvider = mTranslatedTagProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DeepLinkingGateTransparentActivity> create(
      Provider<Prefs> mPrefsProvider,
      Provider<TranslatedTagLongListProvider> mTranslatedTagProvider,
      Provider<Tracker> mTrackerProvider) {
    return new DeepLinkingGateTransparentActivity_MembersInjector(
        mPrefsProvider, mTranslatedTagProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(DeepLinkingGateTransparentActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share instances depends on each
    // provider's binding.
    instance.mPrefs = mPrefsProvider.get();
    instance.mTranslatedTagProvider = mTranslatedTagProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * The three static helpers each set a single field, for callers that inject fields one at a
   * time.
   */
  public static void injectMPrefs(
      DeepLinkingGateTransparentActivity instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMTranslatedTagProvider(
      DeepLinkingGateTransparentActivity instance,
      Provider<TranslatedTagLongListProvider> mTranslatedTagProvider) {
    instance.mTranslatedTagProvider = mTranslatedTagProvider.get();
  }

  public static void injectMTracker(
      DeepLinkingGateTransparentActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
