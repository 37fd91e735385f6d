/*
 * Dagger members injector for AlarmFragment. injectMembers sets three base fields (tracker, ad
 * sequencer and error notifier), then the alarm provider and the alarm view model. Each value
 * comes from the provider passed to the constructor or to create. The two static inject methods
 * set one AlarmFragment field each, for callers that inject a single member. Every call asks its
 * provider again.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class AlarmFragment_MembersInjector implements MembersInjector<AlarmFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  /**
   * Despite its name, this is a Provider of AlarmProvider; its get() result goes into the fragment
   * field with the same name.
   */
  private final Provider<AlarmProvider> mAlarmProvider;

  private final Provider<AlarmViewModel> mAlarmViewModelProvider;

  public AlarmFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mAlarmProvider = mAlarmProvider;
    this.mAlarmViewModelProvider = mAlarmViewModelProvider;
  }

  public static MembersInjector<AlarmFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<AlarmProvider> mAlarmProvider,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    return new AlarmFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mAlarmProvider, mAlarmViewModelProvider);
  }

  @Override
  public void injectMembers(AlarmFragment instance) {
    // Fails before any field is written, so a null instance never ends up half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    // Fields are set in order: base fields first, then the two declared on AlarmFragment.
    instance.mAlarmProvider = mAlarmProvider.get();
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }

  /**
   * Sets only mAlarmProvider and leaves all other fields unchanged. A null instance fails with a
   * NullPointerException when the field is written.
   */
  public static void injectMAlarmProvider(AlarmFragment instance, Provider<AlarmProvider> mAlarmProvider) {
    instance.mAlarmProvider = mAlarmProvider.get();
  }

  public static void injectMAlarmViewModel(AlarmFragment instance,
      Provider<AlarmViewModel> mAlarmViewModelProvider) {
    instance.mAlarmViewModel = mAlarmViewModelProvider.get();
  }
}
