package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.player.cache.PlayableStreamCache;
import de.calteto.android.player.PlayableStream;

import rx.functions.Func1;

/**
 * Turns a podcast station into the stream for one episode, or falls back to the stream cache.
 */
public class PodcastToPlayableStreamMapper implements Func1<Station, PlayableStream> {

    private final long mPodcastEpisode;

    public PodcastToPlayableStreamMapper(long podcastEpisode) {
        mPodcastEpisode = podcastEpisode;
    }

    /**
     * Return the URL for this podcast from the list of URLs, based on the episode identifier.
     * Otherwise, return the cached stream for this podcast and episode.
     */
    @Override
    public PlayableStream call(final Station station) {
        final PlayableStream podcastStream;
        //try to extract the url for one episode
        PodcastUrl thePodcastUrl = null;
        // Searching is only attempted when the list holds more URLs than the episode number. For
        // example, episode 3 needs at least 4 URLs.
        if (ApiConst.isValidPodcastEpisode(mPodcastEpisode) &&
                station.isPodcast() &&
                station.getPodcastUrls() != null &&
                !station.getPodcastUrls().isEmpty() &&
                station.getPodcastUrls().size() > mPodcastEpisode) {
            //find the url matching the episode number
            for (PodcastUrl url : station.getPodcastUrls()) {
                // Matching is by each URL's episode field, not by its position in the list.
                if (url.getEpisode() == mPodcastEpisode) {
                    thePodcastUrl = url;
                    break;
                }
            }
        }

        if (thePodcastUrl != null) {
            podcastStream = PlayableStream.from(thePodcastUrl);
        } else {
            // The cache key is the station id and the episode joined by a pipe, e.g. station 42,
            // episode 3 gives "42|3". Here the result may be null.
            podcastStream = PlayableStreamCache.getInstance().get(station.getId() + "|" + mPodcastEpisode);

        }
        return podcastStream;
    }
}
