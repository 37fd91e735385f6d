/*
 * Injects a ConnectFragment with its Tracker, PlayerAdSequencer, ErrorNotifier and
 * SessionProvider, taking each from a stored provider when injectMembers runs. Here the
 * ErrorNotifier is the field declared at two levels, so it is assigned through the
 * BaseTrackingFragment view and again through the ConnectFragment view. injectMSessionProvider
 * fills only the session field and can be called without building an injector.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<SessionProvider> mSessionProvider;

  public ConnectFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SessionProvider> mSessionProvider) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<SessionProvider> mSessionProvider) {
    return new ConnectFragment_MembersInjector(
        mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // Null is refused up front, before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    // The superclass field is hidden by the subclass one; both get set.
    ((BaseTrackingFragment) instance).errorNotifier = errorNotifierProvider.get();
    // This is a second get() call, separate from the superclass assignment above, so whether both
    // ErrorNotifier fields hold one object depends on how that provider is bound.
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mSessionProvider = mSessionProvider.get();
  }

  /**
   * Assigns only mSessionProvider as seen from ConnectFragment and leaves the other three fields
   * as they are.
   */
  public static void injectMSessionProvider(
      ConnectFragment instance, Provider<SessionProvider> mSessionProvider) {
    instance.mSessionProvider = mSessionProvider.get();
  }
}
