/*
 * Fills a LanguagesList with the shared tracker, ad sequencer and error notifier plus a
 * TranslatedTagLongListProvider. create wraps the four providers, and injectMembers pulls one
 * value from each at call time, reading the tracker provider twice.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class LanguagesList_MembersInjector implements MembersInjector<LanguagesList> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  /**
   * The one dependency this injector adds beyond the three fields the other fragment injectors
   * set.
   */
  private final Provider<TranslatedTagLongListProvider> mProvider;

  @SuppressWarnings({""})
  public LanguagesList_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<LanguagesList> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    return new LanguagesList_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mProvider);
  }

  @Override
  public void injectMembers(LanguagesList instance) {
    // Throws before any get() call, so a null fragment creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // After the cast write above, this sets the mTracker resolved through LanguagesList's static
    // type; if that is a hiding field, both fields receive a Tracker, each from a separate get()
    // call.
    instance.mTracker = mTrackerProvider.get();
    instance.mProvider = mProvider.get();
  }
}
