/*
 * Fills a HighlightsStationsFragment's injected fields, including ones declared in its
 * superclasses, from six providers. injectMembers sets every field after a null check, using casts
 * to reach fields as declared in a superclass, while injectMProvider sets only the subclass's own
 * mProvider.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class HighlightsStationsFragment_MembersInjector implements MembersInjector<HighlightsStationsFragment> {
    private final Provider<Tracker> mTrackerProvider;
    private final Provider<PlayerAdSequencer> playerAdSequencerProvider;
    private final Provider<ErrorNotifier> errorNotifierProvider;
    private final Provider<HighlightsStationsProvider> highlightsStationsProvider;
    private final Provider<NowPlayingByStationsProvider> mNowPlayingProvider;
    private final Provider<RecentlyListenedProvider> recentlyListenedProvider;

    /**
     * Parameter order differs from field order: the now-playing and recently-listened providers
     * come before the highlights one, and create passes arguments in this same order.
     */
    public HighlightsStationsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<PlayerAdSequencer> playerAdSequencerProvider, Provider<ErrorNotifier> errorNotifierProvider, Provider<NowPlayingByStationsProvider> mNowPlayingProvider, Provider<RecentlyListenedProvider> recentlyListenedProvider, Provider<HighlightsStationsProvider> highlightsStationsProvider) {
        this.mTrackerProvider = mTrackerProvider;
        this.playerAdSequencerProvider = playerAdSequencerProvider;
        this.errorNotifierProvider = errorNotifierProvider;
        this.mNowPlayingProvider = mNowPlayingProvider;
        this.recentlyListenedProvider = recentlyListenedProvider;
        this.highlightsStationsProvider = highlightsStationsProvider;
    }

    public static MembersInjector<HighlightsStationsFragment> create(Provider<Tracker> mTrackerProvider, Provider<PlayerAdSequencer> playerAdSequencerProvider, Provider<ErrorNotifier> errorNotifierProvider, Provider<NowPlayingByStationsProvider> mNowPlayingProvider, Provider<RecentlyListenedProvider> recentlyListenedProvider, Provider<HighlightsStationsProvider> highlightsStationsProvider) {
        return new HighlightsStationsFragment_MembersInjector(mTrackerProvider, playerAdSequencerProvider, errorNotifierProvider, mNowPlayingProvider, recentlyListenedProvider, highlightsStationsProvider);
    }

    @Override
    public void injectMembers(HighlightsStationsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((BaseTrackingFragment) instance).mTracker = this.mTrackerProvider.get();
        instance.playerAdSequencer = this.playerAdSequencerProvider.get();
        instance.errorNotifier = this.errorNotifierProvider.get();
        // mTracker is assigned twice, once through the BaseTrackingFragment cast and once as seen
        // from HighlightsStationsFragment; if these name the same field the second get() wins.
        instance.mTracker = this.mTrackerProvider.get();
        instance.mNowPlayingProvider = this.mNowPlayingProvider.get();
        ((StationListFragment) instance).mProvider = this.recentlyListenedProvider.get();
        // The cast in the previous line writes StationListFragment's own mProvider with the
        // recently-listened provider, while this line writes the mProvider declared in
        // HighlightsStationsFragment; field access follows the static type, so these are two
        // separate fields.
        instance.mProvider = this.highlightsStationsProvider.get();
    }

    /**
     * Sets only the subclass's mProvider; StationListFragment's mProvider is left untouched.
     */
    public static void injectMProvider(HighlightsStationsFragment instance, Provider<HighlightsStationsProvider> mProviderProvider) {
        instance.mProvider = mProviderProvider.get();
    }
}
