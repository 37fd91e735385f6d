package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Podcast;

/**
 * Push tracker for when a podcast is added to the favourites: the add-podcast-to-favourite event
 * with the podcast's properties. track() only posts the job (TaskRunnable3 kind 4) to the
 * tracker's background thread, which looks the playable up and sends the event.
 */
public final class PodcastFavoriteTracker extends PushAudioTracker
{
    public PodcastFavoriteTracker(FlowOwner repository,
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
     * Looks the podcast up and sends the add-podcast-to-favourites event with its properties
     * (formerly TaskRunnable3 kind 4); an id without a podcast is only logged.
     */
    public void trackFavorite(String id)
    {
        Playable playable = TrackerLookups.playable(repository, id, PlayableType.PODCAST);
        // A missing or wrong-typed playable only logs a warning, and no event is tracked.
        if (!(playable instanceof Podcast)) {
            Log2.logger.warn("No Podcast found for id [%s], tracking interrupted", id);
        } else {
            EventTracker.track(TrackingEvent.EVENT_ADD_PODCAST_TO_FAVORITE, buildPodcastParams((Podcast) playable));
        }
    }
}
