/*
 * Injects a DiscoverFragment with a Tracker, PlayerAdSequencer, ErrorNotifier and
 * DiscoverViewModel taken from four stored providers. The tracker field is declared both in
 * BaseTrackingFragment and in DiscoverFragment, so injectMembers writes it first through a cast
 * and then through the plain DiscoverFragment reference. This calls the tracker provider twice.
 * injectMViewModel sets only the view model and works without an injector instance.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.DiscoverViewModel;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<DiscoverViewModel> mViewModelProvider;

  public DiscoverFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DiscoverViewModel> mViewModelProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<DiscoverViewModel> mViewModelProvider) {
    return new DiscoverFragment_MembersInjector(
        mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // Checking for null first means no provider is asked for a value when there is no fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass field is hidden by the subclass one; both get set.
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // This second tracker get() fills the subclass copy; whether it returns the same object as the
    // first call depends on the provider's binding.
    instance.mTracker = mTrackerProvider.get();
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * Receives its provider as a parameter, so it ignores the mViewModelProvider held by any
   * injector.
   */
  public static void injectMViewModel(
      DiscoverFragment instance, Provider<DiscoverViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}
