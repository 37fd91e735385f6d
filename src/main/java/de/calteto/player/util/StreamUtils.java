/*
 * Static helpers around playback state and stream URLs. The isX checks compare a
 * PlaybackStateCompat state code with fixed constants. getDefaultPodcastEpisodeInfo takes the
 * episode and title of the first URL entry. isProxyStreamException tests a URL against a fixed
 * list.
 */
package de.calteto.player.util;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import de.calteto.player.api.model.PodcastUrl;

import java.util.Arrays;
import java.util.List;

public final class StreamUtils {

    /**
     * Matched by exact string equality in isProxyStreamException, so a trailing slash or a
     * different scheme means a listed stream does not match.
     */
    private static final List<String> PROXY_STREAMS = Arrays.asList(
        "http://radiolippewellehamm.radiovonhier.de/high/stream.mp3",
        "http://radiomknord.radiovonhier.de/high/stream.mp3",
        "http://radiokiepenkerlsued.radiovonhier.de/high/stream.mp3",
        "http://sr.audiostream.io/sr/1009/mp3/128/sr1",
        "http://sr.audiostream.io/sr/1012/mp3/128/sr1c2",
        "http://sr.audiostream.io/sr/1012/mp3/128/sr1c1",
        "http://sr.audiostream.io/sr/1010/mp3/56/sr2",
        "http://sr.audiostream.io/sr/1012/mp3/128/sr3c2",
        "http://sr.audiostream.io/sr/1012/mp3/128/sr3c1",
        "http://sr.audiostream.io/sr/1011/mp3/56/sr3"
    );

    private StreamUtils() {
    }

    public static boolean isActive(PlaybackStateCompat playbackState) {
        return isActive(playbackState.getState());
    }

    public static Pair<Long, String> getDefaultPodcastEpisodeInfo(List<PodcastUrl> urls) {
        if (urls == null || urls.isEmpty()) {
            // A null or empty list yields episode -1 and an empty title instead of an exception.
            return new Pair<>(-1L, "");
        }
        PodcastUrl url = urls.get(0);

        return new Pair<>(url.getEpisode(), url.getTitle());
    }

    public static boolean isProxyStreamException(String url) {
        return PROXY_STREAMS.contains(url) || url.contains("https://");
    }

    public static boolean isActive(int playbackState) {
        // Buffering and connecting count as active along with playing; paused, stopped and error
        // do not.
        return playbackState == PlaybackStateCompat.STATE_PLAYING
               || playbackState == PlaybackStateCompat.STATE_BUFFERING
               || playbackState == PlaybackStateCompat.STATE_CONNECTING;
    }

    public static boolean isErrored(int playbackState) {
        return playbackState == PlaybackStateCompat.STATE_ERROR;
    }

    public static boolean isPlaying(int playbackState) {
        return playbackState == PlaybackStateCompat.STATE_PLAYING;
    }

    public static boolean isStopped(int playbackState) {
        return playbackState == PlaybackStateCompat.STATE_STOPPED;
    }
}
