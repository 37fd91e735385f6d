/*
 * Callbacks that report the buffer level and changed stream and playlist URLs.
 */
package de.calteto.player.player;

public interface BufferStatusCallback {
    void newBufferStatus(float buffer);
    void updatedStreamUrl(String mPStreamUrl);
    void updatePlaylistUrl(String mPlaylistUrl);
}
