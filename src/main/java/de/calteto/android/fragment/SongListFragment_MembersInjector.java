/*
 * Fills a SongListFragment's tracker, ad sequencer, error notifier and bookmark provider from four
 * providers, as a dagger MembersInjector. The providers are only stored at construction.
 * injectMembers queries each provider with get() as it writes. The static injectMBookmarksProvider
 * sets the bookmark field on its own.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class SongListFragment_MembersInjector implements MembersInjector<SongListFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<BookmarkProvider> mBookmarksProvider;

  public SongListFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mBookmarksProvider = mBookmarksProvider;
  }

  public static MembersInjector<SongListFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<BookmarkProvider> mBookmarksProvider) {
    return new SongListFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mBookmarksProvider);
  }

  @Override
  public void injectMembers(SongListFragment instance) {
    // The null check precedes every provider call, so a null fragment leaves the providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment)instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // mTracker is assigned again with a second get(). Because field access resolves by static
    // type, this is the field the cast line wrote unless a subclass hides it, and the value kept
    // is this one.
    instance.mTracker = mTrackerProvider.get();
    instance.mBookmarksProvider = mBookmarksProvider.get();
  }

  public static void injectMBookmarksProvider(SongListFragment instance,
      Provider<BookmarkProvider> mBookmarksProvider) {
    // Same write as the final step of injectMembers, minus the null check; a null instance fails
    // here with NullPointerException.
    instance.mBookmarksProvider = mBookmarksProvider.get();
  }
}
