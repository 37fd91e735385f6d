package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Podcast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push tracker for when an episode is listened to (uuid is the episode's id): the listen-to-
 * podcast event with its podcast's properties and the episode id. track() only posts the job
 * (HandlerRunnable kind 21) to the tracker's background thread, which looks the playable up and
 * sends the event.
 */
public final class PodcastTracker extends PushAudioTracker
{
    public PodcastTracker(FlowOwner repository,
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
     * Looks the episode and its podcast up and sends the listen-to-podcast event with the
     * podcast's properties and the episode id (formerly HandlerRunnable kind 21); a missing
     * episode or podcast is only logged.
     */
    public void trackListen(String episodeId)
    {
        Episode episode = TrackerLookups.episode(settings, episodeId);
        // A missing episode, or a parent that is not a Podcast, is logged and tracking is
        // skipped.
        if (episode == null) {
            Log2.logger.error("PodcastEvent error, [%s] playing, but no episode found for that ID?", episodeId);
        } else {
            String parentId = episode.getParentId();
            Playable playable = parentId == null ? null : TrackerLookups.playable(repository, parentId, PlayableType.PODCAST);
            if (!(playable instanceof Podcast)) {
                Log2.logger.warn("PodcastEvent error, No Podcast found for episode [%s], tracking interrupted", episode);
            } else {
                Map params = buildPodcastParams((Podcast) playable);
                ContentKeyType key = ContentKeyType.KEY_EPISODE_ID;
                String id = episode.getId();
                Map eventParams;
                // With no podcast params, an immutable one-entry map is enough. Otherwise an
                // insertion-ordered copy gets the episode id added last, replacing any existing
                // value for that key.
                if (params.isEmpty()) {
                    eventParams = Collections.singletonMap(key, id);
                } else {
                    LinkedHashMap merged = new LinkedHashMap<>(params);
                    merged.put(key, id);
                    eventParams = merged;
                }
                EventTracker.track(TrackingEvent.EVENT_LISTEN_TO_PODCAST, eventParams);
            }
        }
    }
}
