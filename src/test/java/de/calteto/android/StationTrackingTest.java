package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import com.urbanairship.Airship;
import com.urbanairship.analytics.CustomEvent;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import unnamed.PlaybackType;
import unnamed.PreferenceWriter;

/**
 * Issue 16, tracking: opening a station and playing it report their events through the trackers that
 * AppApplication starts: Firebase Analytics (the station's screen view, once the user has given the consent) and
 * Airship (the screen and the listen-to-station event with the station's properties, kept on the device by its stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationTrackingTest extends PlayerTestBase {
    @Test
    public void openingAndPlayingAStationReportTheirEvents() throws Exception {
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        ShadowLog.setLoggable("FA-SVC", Log.VERBOSE);
        // Firebase Analytics collects only with the user's consent: the test gives it in the consent message.
        PreferenceWriter.putBoolean(RuntimeEnvironment.getApplication(), "KEY_CMP_USED", true);
        Activity activity = launch(5000);
        ConsentTest.tap(activity, "Accept all");
        int before = Airship.a().getEvents().size();
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        ProgramStartTest.settle(activity, 2000);

        List<String> firebase = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag.startsWith("FA") && item.msg.startsWith("Logging")) firebase.add(item.msg);
        System.out.println("Firebase Analytics: " + firebase);
        List<CustomEvent> events = Airship.a().getEvents().subList(before, Airship.a().getEvents().size());
        for (CustomEvent event : events) System.out.println("Airship event: " + event.getEventName() + " " + event.getProperties());
        System.out.println("Airship screen: " + Airship.a().getCurrentScreen());

        assertTrue(firebase.toString(), firebase.contains("Logging screen view with name, class: station_detail, AppActivity"));
        assertEquals("station_detail", Airship.a().getCurrentScreen());
        CustomEvent listen = null;
        for (CustomEvent event : events) if (event.getEventName().equals("listen_to_station")) listen = event;
        assertTrue(events.toString(), listen != null);
        assertEquals("alsterwelle", listen.getProperties().get("subdomain"));
    }
}
