/*
 * Dagger members injector for BaseTrackingRecyclerViewFragment. injectMembers fills the ad
 * sequencer and error notifier, and it sets mTracker twice: once through a cast to
 * BaseTrackingFragment and once directly. That means two fields named mTracker exist, one in each
 * class. The static injectMTracker sets only the subclass's own mTracker.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class BaseTrackingRecyclerViewFragment_MembersInjector implements MembersInjector<BaseTrackingRecyclerViewFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public BaseTrackingRecyclerViewFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  public static MembersInjector<BaseTrackingRecyclerViewFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new BaseTrackingRecyclerViewFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider);
  }

  @Override
  public void injectMembers(BaseTrackingRecyclerViewFragment instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    // These two fields are set without a cast, so only one field of each name is visible on the
    // instance.
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Sets the mTracker that BaseTrackingRecyclerViewFragment declares, which hides the base field
    // set through the cast above. Each assignment calls get() separately, so the two fields may
    // hold different objects.
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only the subclass's own mTracker. The base-class field of the same name keeps whatever
   * value it had.
   */
  public static void injectMTracker(BaseTrackingRecyclerViewFragment instance,
      Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
