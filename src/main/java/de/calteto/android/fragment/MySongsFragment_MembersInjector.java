/*
 * Injects a MySongsFragment with a tracker, an ad sequencer, an error notifier and a bookmark
 * provider, each taken from its own provider on every injectMembers call. The constructor and
 * create only store the four providers; nothing is fetched until injection.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class MySongsFragment_MembersInjector implements MembersInjector<MySongsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<BookmarkProvider> mBookmarksProvider;

  public MySongsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mBookmarksProvider = mBookmarksProvider;
  }

  public static MembersInjector<MySongsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider) {
    return new MySongsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mBookmarksProvider);
  }

  @Override
  public void injectMembers(MySongsFragment instance) {
    // Fails fast with NullPointerException on a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // mTracker is written twice from separate get calls, first through the BaseTrackingFragment
    // cast and then through MySongsFragment's own type; when both name the same field, the second
    // value wins.
    instance.mTracker = mTrackerProvider.get();
    instance.mBookmarksProvider = mBookmarksProvider.get();
  }
}
