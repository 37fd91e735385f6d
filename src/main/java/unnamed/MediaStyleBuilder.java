/*
 * Sets a media notification style on the holder's Notification.Builder, configured with
 * compactViewActions and mediaToken.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyleBuilder extends NotificationStyle {
    
    @Override
    public final void apply(BuilderHolder buildHolder) {
        int sdkInt = Build.VERSION.SDK_INT;
        Notification.Builder builder = (Notification.Builder) buildHolder.builder;
        // From SDK 34 up, the new style first goes through MediaSessionHelper.create with null, 0,
        // null and false before it is configured; below 34 it is configured directly.
        if (sdkInt >= 34) {
            MediaStyleHelper.setStyle(builder, MediaStyleHelper.configure(MediaSessionHelper.create(MediaStyleHelper.createMediaStyle(), null, 0, null, Boolean.FALSE), this.compactViewActions, this.mediaToken));
            return;
        }
        MediaStyleHelper.setStyle(builder, MediaStyleHelper.configure(MediaStyleHelper.createMediaStyle(), this.compactViewActions, this.mediaToken));
    }
    
    
    /**
     * Session token and compact-view action indexes, both read only when apply runs.
     */
    public MediaSessionCompat.Token mediaToken;
    public int[] compactViewActions;
}
