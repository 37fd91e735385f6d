/*
 * Fills the dependency fields of a CitiesList through Dagger's MembersInjector contract. The four
 * providers are stored when the injector is built and are asked for values only when injectMembers
 * runs. The Tracker is written twice: once through the BaseTrackingFragment view of the object and
 * once through the CitiesList view, so both declarations of that field hold a value.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class CitiesList_MembersInjector implements MembersInjector<CitiesList> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<TranslatedTagLongListProvider> mProvider;

  /**
   * Stores the providers without calling get(), so nothing is built until injectMembers runs.
   */
  public CitiesList_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<CitiesList> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    return new CitiesList_MembersInjector(
        mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mProvider);
  }

  @Override
  public void injectMembers(CitiesList instance) {
    // Rejects null before any provider is asked, so a null call creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is hidden by the subclass one; both get set.
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This is a separate get() call from the first Tracker assignment, so whether the two fields
    // share one object depends on the binding behind mTrackerProvider.
    instance.mTracker = mTrackerProvider.get();
    instance.mProvider = mProvider.get();
  }
}
