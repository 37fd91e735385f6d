/*
 * Fills a TimerFragment's five dependencies from providers: tracker, ad sequencer, error notifier,
 * sleep timer provider and timer view model. The constructor and create only store the providers.
 * injectMembers calls each get once per injection. The two static methods set one field each, for
 * callers that only need that field set.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class TimerFragment_MembersInjector implements MembersInjector<TimerFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<SleepTimerProvider> mSleepTimerProvider;

  private final Provider<TimerViewModel> mTimerViewModelProvider;

  public TimerFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SleepTimerProvider> mSleepTimerProvider,
      Provider<TimerViewModel> mTimerViewModelProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mSleepTimerProvider = mSleepTimerProvider;
    this.mTimerViewModelProvider = mTimerViewModelProvider;
  }

  public static MembersInjector<TimerFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SleepTimerProvider> mSleepTimerProvider,
      Provider<TimerViewModel> mTimerViewModelProvider) {
    return new TimerFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mSleepTimerProvider,
        mTimerViewModelProvider);
  }

  @Override
  public void injectMembers(TimerFragment instance) {
    // A null instance fails at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three fields are shared with the other fragment injectors; the last two belong to
    // this fragment.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // The field receives the object produced by the provider, not the provider itself.
    instance.mSleepTimerProvider = mSleepTimerProvider.get();
    instance.mTimerViewModel = mTimerViewModelProvider.get();
  }

  /**
   * Sets only the sleep-timer field, calling get on the provider passed in rather than the one
   * this injector holds.
   */
  public static void injectMSleepTimerProvider(
      TimerFragment instance, Provider<SleepTimerProvider> mSleepTimerProvider) {
    instance.mSleepTimerProvider = mSleepTimerProvider.get();
  }

  /**
   * Sets only the view-model field, again from the provider given as an argument.
   */
  public static void injectMTimerViewModel(
      TimerFragment instance, Provider<TimerViewModel> mTimerViewModelProvider) {
    instance.mTimerViewModel = mTimerViewModelProvider.get();
  }
}
