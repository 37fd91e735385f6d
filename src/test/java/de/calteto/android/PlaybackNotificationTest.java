package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import de.calteto.android.ui.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.CastManager;
import unnamed.PlaybackType;

/**
 * Issue 13: while a station plays, the playback service's media session holds the station and its notification
 * names it (with the session's token, as a media notification does). The Cast button: Cast's framework module
 * cannot load without Play services, so the app keeps the load's error, the button gets no routes, and no screen
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackNotificationTest extends PlayerTestBase {
    @Test
    public void notificationShowsStation() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        ProgramStartTest.settle(activity, 1000);

        assertEquals("Alsterwelle", String.valueOf(servicePlayer().getMediaMetadata().title));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("Notification: channel " + n.getChannelId() + ", title " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ", text " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + ", actions " + (n.actions == null ? 0 : n.actions.length));
            if ("Alsterwelle".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) notification = n;
        }
        assertNotNull(notification);
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));

        CastManager cast = CastManager.getInstance(activity);
        System.out.println("Cast: context " + cast.castContext + ", error " + cast.initError);
        assertNull(cast.castContext);
        assertNotNull(cast.initError);
        android.view.MenuItem castButton = ((AppActivity) activity).mainMenuProvider.castMenuItem;
        System.out.println("Cast button: " + (castButton == null ? null : castButton.getTitle() + ", visible " + castButton.isVisible()));
        if (castButton != null) assertFalse(castButton.isVisible());
    }
}
