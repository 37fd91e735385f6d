/*
 * Dagger members injector for CitiesFromCountryList. injectMembers fills the ad sequencer, the
 * error notifier and two tracker fields, then sets mProvider to a TranslatedTagLongListProvider.
 * All values come from providers held since construction, and each assignment fetches its own
 * value. The two mTracker assignments target different fields: one is reached through a cast to
 * BaseTrackingFragment, and the other is visible directly on the fragment.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class CitiesFromCountryList_MembersInjector implements MembersInjector<CitiesFromCountryList> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  /**
   * Supplies the fragment's list data provider; the field has the same name, mProvider, on the
   * fragment.
   */
  private final Provider<TranslatedTagLongListProvider> mProvider;

  public CitiesFromCountryList_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<CitiesFromCountryList> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    return new CitiesFromCountryList_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mProvider);
  }

  @Override
  public void injectMembers(CitiesFromCountryList instance) {
    // A null instance is rejected with an explicit message before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    // Set without a cast, because only one playerAdSequencer field is visible on this type.
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Sets the mTracker visible on CitiesFromCountryList, which hides the one set through the cast
    // above. Because get() is called separately each time, the two fields can hold different
    // objects.
    instance.mTracker = mTrackerProvider.get();
    // Set last; mProvider is the fragment's own list provider and does not depend on the base
    // fields set above.
    instance.mProvider = mProvider.get();
  }
}
