/*
 * Pairs a fixed playlist URI with a playback position that can be changed later through the
 * setter.
 */
package de.calteto.android.domain.models;

import android.net.Uri;

public class PlaylistData {
    private final Uri mUri;
    private long mPlaybackPosition;

    public PlaylistData(Uri uri, long playbackPosition) {
        mUri = uri;
        mPlaybackPosition = playbackPosition;
    }

    public long getPlaybackPosition() {
        return mPlaybackPosition;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setPlaybackPosition(long playbackPosition) {
        // Any long is accepted; there is no range check against the playlist's length.
        mPlaybackPosition = playbackPosition;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlaylistData{");
        sb.append("mUri=").append(mUri);
        sb.append(", mPlaybackPosition=").append(mPlaybackPosition);
        sb.append('}');
        return sb.toString();
    }
}
