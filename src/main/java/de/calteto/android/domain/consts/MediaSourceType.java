package de.calteto.android.domain.consts;

/**
 * The type of a media source
 */
public enum MediaSourceType {
    /**
     * Classification of a source; UNSUPPORTED marks sources that match no other kind.
     */
    STREAM,
    PLAYLIST,
    HLS_CANDIDATE,
    UNSUPPORTED,
}
