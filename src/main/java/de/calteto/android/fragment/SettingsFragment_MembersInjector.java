/*
 * Fills a SettingsFragment's tracker, ad sequencer, error notifiers, timer and alarm view models,
 * session provider and prefs from seven providers, as a dagger MembersInjector. The providers are
 * only stored at construction. injectMembers calls get() on each provider while writing the
 * fields. Each static inject method sets one field from the provider it is given, with no null
 * check.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.player.Prefs;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  /**
   * This one provider serves two fields, errorNotifier and mErrorNotifier, which is why its name
   * joins both.
   */
  private final Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider;

  private final Provider<TimerViewModel> mTimerViewModelProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  private final Provider<SessionProvider> mSessionProvider;

  private final Provider<Prefs> mPrefsProvider;

  public SettingsFragment_MembersInjector(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider,
      Provider<TimerViewModel> mTimerViewModelProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<SessionProvider> mSessionProvider, Provider<Prefs> mPrefsProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierAndMErrorNotifierProvider = errorNotifierAndMErrorNotifierProvider;
    this.mTimerViewModelProvider = mTimerViewModelProvider;
    this.mAlarmViewModelProvider = mAlarmViewModelProvider;
    this.mSessionProvider = mSessionProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierAndMErrorNotifierProvider,
      Provider<TimerViewModel> mTimerViewModelProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider,
      Provider<SessionProvider> mSessionProvider, Provider<Prefs> mPrefsProvider) {
    return new SettingsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierAndMErrorNotifierProvider, mTimerViewModelProvider, mAlarmViewModelProvider, mSessionProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is only one mTracker write here, with no cast, unlike the station-list injectors.
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    // This is the first of two get() calls on the shared error notifier provider. The second fills
    // mErrorNotifier after the session provider. Whether both fields end up with the same object
    // depends on how the provider is scoped.
    instance.errorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    instance.mTimerViewModel = mTimerViewModelProvider.get();
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
    instance.mSessionProvider = mSessionProvider.get();
    instance.mErrorNotifier = errorNotifierAndMErrorNotifierProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  /**
   * Each static setter below takes a provider, calls get() once and writes one field. A null
   * instance throws NullPointerException at the write.
   */
  public static void injectMTimerViewModel(SettingsFragment instance,
      Provider<TimerViewModel> mTimerViewModelProvider) {
    instance.mTimerViewModel = mTimerViewModelProvider.get();
  }

  public static void injectMAlarmViewModel(SettingsFragment instance,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }

  public static void injectMSessionProvider(SettingsFragment instance,
      Provider<SessionProvider> mSessionProvider) {
    instance.mSessionProvider = mSessionProvider.get();
  }

  /**
   * This setter takes its own provider argument, so mErrorNotifier can be fed from another source
   * than errorNotifier, which has no static setter here.
   */
  public static void injectMErrorNotifier(SettingsFragment instance,
      Provider<ErrorNotifier> mErrorNotifierProvider) {
    instance.mErrorNotifier = mErrorNotifierProvider.get();
  }

  public static void injectMPrefs(SettingsFragment instance, Provider<Prefs> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
