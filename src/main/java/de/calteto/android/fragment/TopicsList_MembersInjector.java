/*
 * Fills a TopicsList's tracker, ad sequencer, error notifier and translated-tag provider from four
 * providers. The constructor and create only store them. injectMembers rejects null and calls get
 * once per field written.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class TopicsList_MembersInjector implements MembersInjector<TopicsList> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<TranslatedTagLongListProvider> translatedTagLongListProvider;

  public TopicsList_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> translatedTagLongListProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.translatedTagLongListProvider = translatedTagLongListProvider;
  }

  public static MembersInjector<TopicsList> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<TranslatedTagLongListProvider> translatedTagLongListProvider) {
    return new TopicsList_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        translatedTagLongListProvider);
  }

  @Override
  public void injectMembers(TopicsList instance) {
    // A null instance fails at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Java resolves field access by the static type. The cast above writes mTracker as seen from
    // BaseTrackingFragment, and this line writes it as seen from TopicsList, so the tracker
    // provider's get runs twice; if both name one field, this value is the one left.
    instance.mTracker = mTrackerProvider.get();
    // mProvider receives the translated-tag list provider.
    instance.mProvider = translatedTagLongListProvider.get();
  }
}
