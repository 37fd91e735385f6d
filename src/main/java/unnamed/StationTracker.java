package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Station;

/**
 * Push tracker for when a station is listened to: the listen-to-station event with the station's
 * properties. track() only posts the job (HandlerRunnable kind 22) to the tracker's background
 * thread, which looks the playable up and sends the event.
 */
public final class StationTracker extends PushAudioTracker
{
    public StationTracker(FlowOwner repository,
                          EpisodeRefreshRunner settings,
                          TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(() -> trackListen(uuid));
    }

    /**
     * Looks the station up and sends the listen-to-station event with its properties (formerly
     * HandlerRunnable kind 22); an id without a station is only logged.
     */
    public void trackListen(String stationId)
    {
        Playable playable = TrackerLookups.playable(repository, stationId, PlayableType.STATION);
        // A missing id, or a playable that is not a Station, is logged and nothing is tracked.
        if (!(playable instanceof Station)) {
            Log2.logger.warn("No station found for id [%s], tracking interrupted", stationId);
        } else {
            EventTracker.track(TrackingEvent.EVENT_LISTEN_TO_STATION, buildStationParams((Station) playable));
        }
    }
}
