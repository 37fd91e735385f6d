/*
 * Declares access to a media browser and a notice that its connection has been made.
 */
package de.calteto.player.service.playback.interfaces;

import android.support.v4.media.MediaBrowserCompat;

public interface MediaBrowserProvider {
    MediaBrowserCompat getMediaBrowser();
    void mediaBrowserConnected();
}
