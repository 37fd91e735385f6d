/*
 * Injects an EditorsPickFragment from six providers and handles two fields that are each declared
 * at more than one level of its type hierarchy. The tracker is written through a
 * BaseTrackingFragment cast and again through the EditorsPickFragment type. The field mProvider is
 * written through a StationListFragment cast with a RecentlyListenedProvider and through the
 * EditorsPickFragment type with an EditorPickStationsProvider, so the two copies hold objects of
 * different types. injectMProvider touches only the EditorsPickFragment copy.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class EditorsPickFragment_MembersInjector
    implements MembersInjector<EditorsPickFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<PlayerAdSequencer> playerAdSequencerProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;

  /**
   * Feeds the mProvider field reached through the StationListFragment type, not the one in
   * EditorsPickFragment.
   */
  private final Provider<RecentlyListenedProvider> mProvider;

  /**
   * Feeds the mProvider field reached through the EditorsPickFragment type.
   */
  private final Provider<EditorPickStationsProvider> mProvider2;

  public EditorsPickFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<EditorPickStationsProvider> mProvider2) {
    this.mTrackerProvider = mTrackerProvider;
    this.playerAdSequencerProvider = playerAdSequencerProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.mNowPlayingProvider = mNowPlayingProvider;
    this.mProvider = mProvider;
    this.mProvider2 = mProvider2;
  }

  public static MembersInjector<EditorsPickFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<PlayerAdSequencer> playerAdSequencerProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<NowPlayingByStationsProvider> mNowPlayingProvider,
      Provider<RecentlyListenedProvider> mProvider,
      Provider<EditorPickStationsProvider> mProvider2) {
    return new EditorsPickFragment_MembersInjector(
        mTrackerProvider,
        playerAdSequencerProvider,
        errorNotifierProvider,
        mNowPlayingProvider,
        mProvider,
        mProvider2);
  }

  @Override
  public void injectMembers(EditorsPickFragment instance) {
    // Null is refused before any of the six providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are hidden by subclass ones; both levels get set.
    ((BaseTrackingFragment) instance).mTracker = mTrackerProvider.get();
    instance.playerAdSequencer = playerAdSequencerProvider.get();
    instance.errorNotifier = errorNotifierProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mNowPlayingProvider = mNowPlayingProvider.get();
    ((StationListFragment) instance).mProvider = mProvider.get();
    // This line uses mProvider2, while the cast line above uses mProvider. The provider names
    // don't match the field names they feed, so keep this pairing when editing.
    instance.mProvider = mProvider2.get();
  }

  /**
   * Sets only the EditorsPickFragment-level mProvider; the StationListFragment copy keeps its
   * value.
   */
  public static void injectMProvider(
      EditorsPickFragment instance, Provider<EditorPickStationsProvider> mProvider) {
    instance.mProvider = mProvider.get();
  }
}
