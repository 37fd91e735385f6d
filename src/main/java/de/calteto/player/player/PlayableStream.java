/*
 * Describes one playable audio source, built from either a station stream URL or a podcast episode
 * URL. The static from factories copy the URL, content format, status and bit rate from the model
 * object. Only the podcast factory fills the initial title. The referer and podcast flags stay
 * false unless the matching setter or the two-argument factory sets them. Two instances count as
 * equal when their stream URLs match, so a stream can be matched after it is rebuilt.
 */
package de.calteto.player.player;

import de.calteto.player.api.model.PodcastUrl;
import de.calteto.player.api.model.StreamContentFormat;
import de.calteto.player.api.model.StreamStatus;
import de.calteto.player.api.model.StreamUrl;

public class PlayableStream {
    private int bitRate;

    public int getBitRate() {
        return bitRate;
    }

    private String mStreamUrl;
    private String mInitialTitle;
    private StreamContentFormat mStreamContentFormat;
    private StreamStatus mStreamStatus;
    private boolean isPodcast = false;
    private boolean hideReferer = false;

    public boolean isHideReferer() {
        return hideReferer;
    }

    /**
     * The title stays null for a station stream; it is filled only from a podcast URL.
     */
    public static PlayableStream from(StreamUrl streamUrl) {
        PlayableStream playableStream = new PlayableStream();
        playableStream.mStreamUrl = streamUrl.getStreamUrl();
        playableStream.mStreamContentFormat = streamUrl.getStreamContentFormat();
        playableStream.mStreamStatus = streamUrl.getStreamStatus();
        playableStream.mInitialTitle = null;
        playableStream.bitRate = streamUrl.getBitRate();
        return playableStream;
    }

    /**
     * Same as the one-argument factory, then sets the referer flag, so the flag is the only
     * difference between the two results.
     */
    public static PlayableStream from(StreamUrl streamUrl,  boolean hideRef) {
        PlayableStream playableStream = from(streamUrl);
        playableStream.setHideReferer(hideRef);
        return playableStream;
    }

    /**
     * Copies the podcast title into the initial title but leaves isPodcast false; callers must
     * call setPodcast to mark the stream as a podcast.
     */
    public static PlayableStream from(PodcastUrl podcastUrl) {
        PlayableStream playableStream = new PlayableStream();
        playableStream.mStreamUrl = podcastUrl.getStreamUrl();
        playableStream.mStreamContentFormat = podcastUrl.getStreamContentFormat();
        playableStream.mStreamStatus = podcastUrl.getStreamStatus();
        playableStream.mInitialTitle = podcastUrl.getTitle();
        playableStream.bitRate = podcastUrl.getBitRate();
        return playableStream;
    }

    public void setPodcast(boolean podcast) {
        isPodcast = podcast;
    }

    public boolean isPodcast() {
        return isPodcast;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public StreamContentFormat getStreamContentFormat() {
        return mStreamContentFormat;
    }

    public StreamStatus getStreamStatus() {
        return mStreamStatus;
    }

    public String getInitialTitle() {
        return mInitialTitle;
    }

    /**
     * Replaces the URL in place, which also changes how this object compares in equals.
     */
    public void setStreamUrl(String streamUrl) {
        this.mStreamUrl = streamUrl;
    }

    public void setHideReferer(boolean hideReferer) {
        this.hideReferer = hideReferer;
    }

    /**
     * Equality rests only on the stream URL, through a compareTo result of zero, so streams that
     * differ only in bit rate, format, status, title or flags are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        PlayableStream stream = (PlayableStream) obj;
        return mStreamUrl.compareTo(stream.getStreamUrl()) == 0;
    }
}
