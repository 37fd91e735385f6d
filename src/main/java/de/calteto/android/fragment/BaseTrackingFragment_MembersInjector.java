/*
 * Dagger members injector that fills a BaseTrackingFragment's tracker, ad sequencer and error
 * notifier from providers given at construction. injectMembers sets all three fields. The three
 * static methods each set one field, so a caller can inject a single member on its own. Every
 * assignment fetches a fresh value from its provider, so whether instances are shared depends on
 * how those providers are scoped.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class BaseTrackingFragment_MembersInjector implements MembersInjector<BaseTrackingFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public BaseTrackingFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  public static MembersInjector<BaseTrackingFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new BaseTrackingFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider);
  }

  @Override
  public void injectMembers(BaseTrackingFragment instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are independent, so their order here has no effect on the result.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
  }

  /**
   * Sets only mTracker. A null instance fails with a NullPointerException when the field is
   * written.
   */
  public static void injectMTracker(BaseTrackingFragment instance,
      Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only playerAdSequencer; the other fields stay as they are.
   */
  public static void injectPlayerAdSequencer(BaseTrackingFragment instance,
      Provider<PlayerAdSequencer> playerAdSequencerProvider) {
    instance.playerAdSequencer = playerAdSequencerProvider.get();
  }

  /**
   * Sets only errorNotifier; the other fields stay as they are.
   */
  public static void injectErrorNotifier(BaseTrackingFragment instance,
      Provider<ErrorNotifier> errorNotifierProvider) {
    instance.errorNotifier = errorNotifierProvider.get();
  }
}
