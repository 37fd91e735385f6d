/*
 * Dagger members injector for BaseOnboardingFragment. injectMembers sets the tracker and ad
 * sequencer, then sets error notifier fields at two levels of the class hierarchy. The static
 * injectErrorNotifier sets only the field declared on BaseOnboardingFragment. Each value is
 * fetched fresh from its provider.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class BaseOnboardingFragment_MembersInjector implements MembersInjector<BaseOnboardingFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public BaseOnboardingFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  public static MembersInjector<BaseOnboardingFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new BaseOnboardingFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider);
  }

  @Override
  public void injectMembers(BaseOnboardingFragment instance) {
    // A null instance is rejected with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    ((BaseTrackingFragment) instance).errorNotifier = errorNotifierProvider.get();
    // The cast on the line above reaches the errorNotifier field in BaseTrackingFragment. This
    // line sets the errorNotifier that BaseOnboardingFragment declares, which hides the base
    // field. The provider is asked twice, so the two fields get separate get() results.
    instance.errorNotifier = errorNotifierProvider.get();
  }

  /**
   * Sets only the subclass's own errorNotifier and leaves the hidden base-class field unchanged.
   */
  public static void injectErrorNotifier(BaseOnboardingFragment instance,
      Provider<ErrorNotifier> errorNotifierProvider) {
    instance.errorNotifier = errorNotifierProvider.get();
  }
}
