/*
 * Turns a podcast Station into a PlayableStream for the requested episode. It copies the URL,
 * format, status, title and bit rate from the matching PodcastUrl.
 */
package de.calteto.android.api.rx;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.player.PlayableStream;

import rx.functions.Func1;

public final class PodcastToPlayableStreamMapper implements Func1<Station, PlayableStream> {

    private final long mPodcastEpisode;

    public PodcastToPlayableStreamMapper(long podcastEpisode) {
        mPodcastEpisode = podcastEpisode;
    }

    @Override
    public final PlayableStream call(Station s) {

        // Returns null early for an invalid episode id, a non-podcast station or no podcast URLs.
        // It also does so when the list size is not greater than the episode number; for example,
        // episode 3 with three URLs returns null.
        if (!ApiConst.isValidId(mPodcastEpisode) || !s.isPodcast() || s.getPodcastUrls() == null
                || s.getPodcastUrls().isEmpty() || s.getPodcastUrls().size() <= mPodcastEpisode) {
            return null;
        }

        for (PodcastUrl pu : s.getPodcastUrls()) {
            // The episode is matched by its episode field, not by list position, and the first
            // match wins.
            if (pu.getEpisode() == mPodcastEpisode) {
                PlayableStream ps = new PlayableStream();
                ps.mStreamUrl = pu.getStreamUrl();
                ps.mStreamContentFormat = pu.getStreamContentFormat();
                ps.mStreamStatus = pu.getStreamStatus();
                ps.mInitialTitle = pu.getTitle();
                ps.bitRate = pu.getBitRate();
                return ps;
            }
        }

        // null also means that no URL carries the requested episode number.
        return null;
    }
}
