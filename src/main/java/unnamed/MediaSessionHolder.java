/*
 * Holds a MediaSessionCompat and its PlayerHost. setLocalPlayback switches the session to local
 * playback on the host's audio stream type and clears callback; with a null session it changes
 * nothing, not even callback.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionHolder {
    public final MediaSessionCompat session;
    public ChildDescriptor callback;
    public final PlayerHost playerHost;

    public MediaSessionHolder(PlayerHost playerHost, MediaSessionCompat session) {
        this.playerHost = playerHost;
        this.session = session;
    }

    public final void setLocalPlayback() {
        if (this.session != null) {
            this.session.setPlaybackToLocal(this.playerHost.audioConfig.streamType);
            this.callback = null;
        }
    }
}
