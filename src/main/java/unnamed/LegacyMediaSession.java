/*
 * Owns a platform MediaSession plus the media3 legacy wrapper and compatibility token built around
 * it, along with mutable playback-state fields and a remote callback guarded by a lock.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.MediaSessionCompat$Token;
import androidx.media3.session.legacy.PlaybackStateCompat;

import java.util.List;

public class LegacyMediaSession {
    public PlaybackStateCompat playbackState;
    public List queue;
    public MediaMetadataCompat metadata;
    public int shuffleMode;
    public int queueIndex;
    public MediaCallback callback;
    public ControllerCallback remoteCallback;
    /**
     * Guards remoteCallback only; the other mutable fields are not accessed under it in this
     * class.
     */
    public final Object lock = new Object();
    public final RemoteCallbackList callbacks = new RemoteCallbackList<>();
    public final MediaSession session;
    public final androidx.media3.session.legacy.e legacySession;
    public final MediaSessionCompat$Token sessionToken;
    public final Bundle extras;

    /**
     * createSession runs inside this constructor, so an overriding subclass executes it before its
     * own fields are initialised and must not depend on them.
     */
    public LegacyMediaSession(Context context, String str, Bundle bundle) {
        this.session = createSession(context, str, bundle);
        this.legacySession = new androidx.media3.session.legacy.e(this);
        // The token pairs the platform session's token with the legacy wrapper, so both must exist
        // first.
        this.sessionToken = new MediaSessionCompat$Token(this.session.getSessionToken(), this.legacySession);
        this.extras = bundle;
        // 3 combines MediaSession.FLAG_HANDLES_MEDIA_BUTTONS (1) and
        // FLAG_HANDLES_TRANSPORT_CONTROLS (2).
        this.session.setFlags(3);
    }

    /**
     * The base version ignores the bundle; only context and tag reach the platform session.
     */
    public MediaSession createSession(Context context, String str, Bundle bundle) {
        return new MediaSession(context, str);
    }

    /**
     * Reads and writes go through lock so another thread sees the latest callback.
     */
    public ControllerCallback getRemoteCallback() {
        synchronized (this.lock) {
            return this.remoteCallback;
        }
    }

    public void setRemoteCallback(ControllerCallback remoteCallback) {
        synchronized (this.lock) {
            this.remoteCallback = remoteCallback;
        }
    }
}
