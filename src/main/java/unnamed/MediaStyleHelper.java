/*
 * Wraps Notification.MediaStyle setup for media notifications. It creates the style, sets
 * compact-view actions and the media session token when they are given, and attaches the style to
 * a builder.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleHelper {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * A null action array or a null token skips that setter, so any value already on the style
     * stays. The compat token is unwrapped with getToken() and cast to the platform
     * MediaSession.Token.
     */
    public static Notification.MediaStyle setupMediaStyle(Notification.MediaStyle mediaStyle, int[] showActionsInCompactView, MediaSessionCompat.Token token) {
        if (showActionsInCompactView != null) {
            setShowActionsInCompactView(mediaStyle, showActionsInCompactView);
        }
        if (token != null) {
            setMediaSession(mediaStyle, (MediaSession.Token) token.getToken());
        }
        return mediaStyle;
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
