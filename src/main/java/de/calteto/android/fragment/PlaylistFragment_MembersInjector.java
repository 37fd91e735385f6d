/*
 * Fills a PlaylistFragment's tracker, ad sequencer, error notifier, bookmark provider and
 * currently-playing-songs provider from five stored providers. injectMembers assigns all of them
 * in one pass, while injectMProvider is a static route that sets only mProvider from a provider
 * the caller hands in.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<BookmarkProvider> mBookmarksProvider;

  private final Provider<CurrentlyPlayingSongsProvider> mProvider;

  public PlaylistFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider,
      Provider<CurrentlyPlayingSongsProvider> mProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mBookmarksProvider = mBookmarksProvider;
    this.mProvider = mProvider;
  }

  public static MembersInjector<PlaylistFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider,
      Provider<CurrentlyPlayingSongsProvider> mProvider) {
    return new PlaylistFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mBookmarksProvider, mProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    // Rejects a null fragment before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // The tracker goes in twice, via the cast to BaseTrackingFragment and via PlaylistFragment's
    // own type, with a fresh get for each.
    instance.mTracker = mTrackerProvider.get();
    instance.mBookmarksProvider = mBookmarksProvider.get();
    // Here mProvider gets one value only, the currently-playing songs provider, with no superclass
    // cast.
    instance.mProvider = mProvider.get();
  }

  public static void injectMProvider(
      PlaylistFragment instance, Provider<CurrentlyPlayingSongsProvider> mProvider) {
    // Calls get on the passed provider at once; the fragment keeps the resulting object, not the
    // provider.
    instance.mProvider = mProvider.get();
  }
}
