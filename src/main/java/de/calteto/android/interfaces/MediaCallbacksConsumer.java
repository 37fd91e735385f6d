package de.calteto.android.interfaces;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Call backs that return the status of the media browser connection.
 */
public interface MediaCallbacksConsumer {
    /**
     * Called when the service is connected.
     */
    void mediaComponentsConnected(MediaSessionCompat.Token token);

    /**
     * Called when the service is disconnected.
     */
    void mediaComponentsDisconnected();
}
