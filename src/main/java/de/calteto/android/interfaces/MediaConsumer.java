package de.calteto.android.interfaces;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * A MediaConsumer is a fragment (or activity) that needs to connect to
 * a media browser service. All communication with the service
 * happens via the {@link MediaControllerCompat}.
 *
 */
public interface MediaConsumer
{
    /**
     * @return The media controller
     */
    MediaControllerCompat getMediaController();

    /**
     * Called once the media browser has connected.
     */
    void onMediaBrowserConnected();

    /**
     * Removes callbacks etc.
     */
    void clearMediaComponents();
}
