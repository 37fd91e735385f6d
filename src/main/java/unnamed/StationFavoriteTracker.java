package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Station;

/**
 * Push tracker for when a station is added to the favourites: the add-station-to-favourite event
 * with the station's properties. track() only posts the job (TaskRunnable3 kind 5) to the
 * tracker's background thread, which looks the playable up and sends the event.
 */
public final class StationFavoriteTracker extends PushAudioTracker
{
    public StationFavoriteTracker(FlowOwner repository,
                                  EpisodeRefreshRunner settings,
                                  TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(() -> trackFavorite(uuid));
    }

    /**
     * Looks the station up and sends the add-station-to-favourites event with its properties
     * (formerly TaskRunnable3 kind 5); an id without a station is only logged.
     */
    public void trackFavorite(String id)
    {
        Playable playable = TrackerLookups.playable(repository, id, PlayableType.STATION);
        if (!(playable instanceof Station)) {
            Log2.logger.warn("No station found for id [%s], tracking interrupted", id);
        } else {
            EventTracker.track(TrackingEvent.EVENT_ADD_STATION_TO_FAVORITE, buildStationParams((Station) playable));
        }
    }
}
