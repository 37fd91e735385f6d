/*
 * Failure causes for StreamingCallback.onDecoderErrored. Decoder itself reports only
 * DECODING_ERROR.
 */
package de.calteto.android.player;

public enum ErrorReason {
    PLAYLIST_PARSING,
    DECODING_ERROR, NETWORK_ERROR, STALE, FILE_STREAM_OPEN, AUDIO_PARAMETERS, UNKNOWN
}
