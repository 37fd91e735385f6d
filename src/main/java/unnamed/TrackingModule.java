package unnamed;

import android.content.Context;
import com.google.gson.Gson;
import de.calteto.android.data.remote.api.RelayAdminApi;

/**
 * Bindings of tracking and analytics. One instance is kept per process in TrackingModuleHolder.
 */
public final class TrackingModule {
    public final int flags;

    public TrackingModule(int flags) {
        this.flags = flags;
    }

    /** Hands the external user ids to Prebid (the Prebid controller). */
    public CookieSyncer provideCookieSyncer() {
        return new CookieSyncer();
    }

    /** The ID5 id: fetched through the relay admin API and kept in the ID5 store. */
    public Id5Controller provideId5Controller(Context context, RelayAdminApi relayAdminApi, Id5DataStore id5DataStore, AppSettings settings, Gson gson, String userAgent, String versionName) {
        return new Id5Controller(context, new Id5Fetcher(context, relayAdminApi, id5DataStore, settings, gson, userAgent, versionName));
    }

    /**
     * Listen and favourite usage goes to four push trackers, one per action and playable type,
     * each looking the playable up in the repositories and its tags in the tag sort fetcher.
     */
    public EventReceiver provideEventReceiver(FlowOwner stationRepository, EpisodeRefreshRunner episodeRepository, TagSortFetcher tagSortFetcher) {
        return new EventReceiver(
                new StationTracker(stationRepository, episodeRepository, tagSortFetcher),
                new PodcastTracker(stationRepository, episodeRepository, tagSortFetcher),
                new StationFavoriteTracker(stationRepository, episodeRepository, tagSortFetcher),
                new PodcastFavoriteTracker(stationRepository, episodeRepository, tagSortFetcher));
    }
}
