/*
 * Interprets media-session playback states and picks the default episode from a podcast's URL
 * list. The state checks compare a raw PlaybackStateCompat state code against the library's
 * constants, and the PlaybackStateCompat overload just unwraps the code. The class holds no state
 * and cannot be instantiated.
 */
package de.calteto.android.util;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import de.calteto.android.api.model.PodcastUrl;

import java.util.List;

public final class StreamUtils {

    /**
     * Private so the class is used only through its static helpers.
     */
    private StreamUtils() {
        // hidden
    }

    public static boolean isActive(PlaybackStateCompat state) {
        return isActive(state.getState());
    }

    public static boolean isActive(int playbackState) {
        // Buffering and connecting count as active along with playing, so a stream that is still
        // loading is treated as running, not stopped.
        return playbackState == PlaybackStateCompat.STATE_PLAYING ||
                playbackState == PlaybackStateCompat.STATE_BUFFERING ||
                playbackState == PlaybackStateCompat.STATE_CONNECTING;
    }

    public static boolean isStopped(int playbackState) {
        return playbackState == PlaybackStateCompat.STATE_STOPPED;
    }

    public static boolean isErrored(int playbackState) {
        return playbackState == PlaybackStateCompat.STATE_ERROR;
    }

    /**
     * Returns [PodcastEpisodeId,PodcastEpisodeTitle]
     *
     * @param podcastUrls The podcast urls, the first one is used
     * @return Episode and title of the first url, or (-1, "") if there is none
     */
    public static Pair<Long, String> getDefaultPodcastEpisodeInfo(List<PodcastUrl> podcastUrls) {
        // A null list and an empty list both take the fallback branch, so callers get -1 as the
        // episode id and an empty title instead of an exception.
        if (podcastUrls != null && !podcastUrls.isEmpty()) {
            PodcastUrl podcastUrl = podcastUrls.get(0);
            return new Pair<>(podcastUrl.getEpisode(), podcastUrl.getTitle());
        } else {
            return new Pair<>(-1L, "");
        }
    }
}
