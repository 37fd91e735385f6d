/*
 * Injects a PodcastDetailsFragment with six dependencies, including a details view model, a
 * bookmark provider and an alarm view model, each pulled from a stored provider. Unlike the
 * list-fragment injectors, injectMembers writes every field straight through the fragment's own
 * type with no superclass cast, so each provider's get is called exactly once per injection. The
 * shared services are set first, then the screen's own view models and bookmarks.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DetailsViewModel;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class PodcastDetailsFragment_MembersInjector implements MembersInjector<PodcastDetailsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  /**
   * Source of the object assigned to mViewModel; the fragment receives whatever get returns on
   * each injection.
   */
  private final Provider<DetailsViewModel> mViewModelProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  public PodcastDetailsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DetailsViewModel> mViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mBookmarkProvider = mBookmarkProvider;
    this.mAlarmViewModelProvider = mAlarmViewModelProvider;
  }

  public static MembersInjector<PodcastDetailsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DetailsViewModel> mViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    return new PodcastDetailsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mViewModelProvider, mBookmarkProvider, mAlarmViewModelProvider);
  }

  @Override
  public void injectMembers(PodcastDetailsFragment instance) {
    // A null fragment ends injection with a NullPointerException and leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mViewModel = mViewModelProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    // Last write; after it all six fields hold values from this injection.
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }
}
