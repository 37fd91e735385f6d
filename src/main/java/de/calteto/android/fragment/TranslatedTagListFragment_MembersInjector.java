/*
 * Dagger members injector that fills a TranslatedTagListFragment's injectable fields from four
 * providers handed in at construction. injectMembers pulls a value from each provider and writes
 * it into the fragment, while injectMProvider sets only the content provider field.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class TranslatedTagListFragment_MembersInjector
    implements MembersInjector<TranslatedTagListFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<TranslatedTagLongListProvider> mProvider;

  public TranslatedTagListFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<TranslatedTagListFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> mProvider) {
    return new TranslatedTagListFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mProvider);
  }

  @Override
  public void injectMembers(TranslatedTagListFragment instance) {
    // Rejects null up front, so a missing fragment fails with a clear message rather than at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mProvider = mProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectMProvider(
      TranslatedTagListFragment instance, Provider<TranslatedTagLongListProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
