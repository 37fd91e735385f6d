/*
 * Immutable-by-convention view of a stream or podcast URL, built only through the two from
 * factories. Each factory copies the URL, content format, status and bit rate once at creation.
 * Later changes to the source object are not reflected here.
 */
package de.calteto.android.player;

import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.StreamContentFormat;
import de.calteto.android.api.model.StreamStatus;
import de.calteto.android.api.model.StreamUrl;

/**
 *  A wrapper for {@link StreamUrl} and {@link PodcastUrl}.
 */
public class PlayableStream {

    private String mStreamUrl;
    private StreamContentFormat mStreamContentFormat;
    private StreamStatus mStreamStatus;
    private String mInitialTitle;
    private int bitRate;
    /**
     * Neither factory sets this flag, so a podcast built with from(PodcastUrl) still reads false
     * until setPodcast(true) is called.
     */
    private boolean isPodcast = false;

    public int getBitRate() {
        return bitRate;
    }

    public static PlayableStream from(StreamUrl fromStream) {
        PlayableStream instance = new PlayableStream();
        instance.mStreamUrl = fromStream.getStreamUrl();
        instance.mStreamContentFormat = fromStream.getStreamContentFormat();
        instance.mStreamStatus = fromStream.getStreamStatus();
        // Streams carry no initial title, so getInitialTitle returns null for them.
        instance.mInitialTitle = null;
        instance.bitRate = fromStream.getBitRate();
        return instance;
    }

    public static PlayableStream from(PodcastUrl fromStream) {
        PlayableStream instance = new PlayableStream();
        instance.mStreamUrl = fromStream.getStreamUrl();
        instance.mStreamContentFormat = fromStream.getStreamContentFormat();
        instance.mStreamStatus = fromStream.getStreamStatus();
        // Podcasts supply the title that getInitialTitle returns.
        instance.mInitialTitle = fromStream.getTitle();
        instance.bitRate = fromStream.getBitRate();
        return instance;
    }

    public void setPodcast(boolean b) {
        this.isPodcast = b;
    }

    public boolean isPodcast() {
        return this.isPodcast;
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
}
