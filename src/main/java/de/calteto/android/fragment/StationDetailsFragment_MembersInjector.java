/*
 * Fills six dependency fields of a StationDetailsFragment from providers captured at construction;
 * create is a static route to the same constructor. injectMembers rejects a null target, then
 * calls get() on each provider once per call and writes the result straight into the matching
 * field. The fields are assigned directly, so they must stay accessible from this package.
 * Injecting the same fragment twice asks every provider again, which may replace instances
 * depending on each provider's scope.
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

public final class StationDetailsFragment_MembersInjector implements MembersInjector<StationDetailsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<DetailsViewModel> mViewModelProvider;

  private final Provider<BookmarkProvider> mBookmarkProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  public StationDetailsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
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

  public static MembersInjector<StationDetailsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DetailsViewModel> mViewModelProvider,
      Provider<BookmarkProvider> mBookmarkProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    return new StationDetailsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mViewModelProvider, mBookmarkProvider, mAlarmViewModelProvider);
  }

  @Override
  public void injectMembers(StationDetailsFragment instance) {
    // Fails fast with a clear message instead of a later NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a get() throws, the fields assigned before it
    // keep their new values.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mViewModel = mViewModelProvider.get();
    instance.mBookmarkProvider = mBookmarkProvider.get();
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }
}
