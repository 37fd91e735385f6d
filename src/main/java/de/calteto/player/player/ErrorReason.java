/*
 * Lists the reasons a stream player can give for a playback failure.
 */
package de.calteto.player.player;

public enum ErrorReason {

    PLAYLIST_EMPTY,
    DECODING_ERROR,
    STREAM_STOPPED_NETWORK_ERROR,
    STREAM_STOPPED_SWITCHED_NETWORK,
    CONNECTION_DROPPED,
    STREAM_CONNECTION_TIMEOUT
}
