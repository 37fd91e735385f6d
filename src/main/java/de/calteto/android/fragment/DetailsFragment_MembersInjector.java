/*
 * Fills six fields of a DetailsFragment: the Tracker, PlayerAdSequencer and ErrorNotifier, plus a
 * DetailsViewModel, a BookmarkProvider and an AlarmViewModel. The injector holds one provider per
 * field, and injectMembers calls each get() once, in declaration order. Three static methods set
 * the view model, bookmark and alarm fields individually from a provider the caller passes in,
 * without needing an injector object. The first three fields have no such helper in this file.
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

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<DetailsViewModel> mViewModelProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  /**
   * Keeps the six providers in the order they are passed; no provider is called here.
   */
  public DetailsFragment_MembersInjector(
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

  public static MembersInjector<DetailsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DetailsViewModel> mViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    return new DetailsFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mViewModelProvider,
        mBookmarkProvider,
        mAlarmViewModelProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // Null is rejected with a NullPointerException before any of the six providers runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // The view-model fields are assigned after the three base dependencies, so a failure in one of
    // the later providers leaves the earlier ones already set.
    instance.mViewModel = mViewModelProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but takes the provider as an argument instead of
   * using a stored field.
   */
  public static void injectMViewModel(
      DetailsFragment instance, Provider<DetailsViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMBookmarkProvider(
      DetailsFragment instance, Provider<BookmarkProvider> mBookmarkProvider) {
    instance.mBookmarkProvider = mBookmarkProvider.get();
  }

  /**
   * Asks the given provider once and leaves the fragment's other fields untouched.
   */
  public static void injectMAlarmViewModel(
      DetailsFragment instance, Provider<AlarmViewModel> mAlarmViewModelProvider) {
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }
}
