/*
 * Checks that once the local test server's audio streams answer HTTP 500, playing a station ends
 * with an error in the player state, and the mini player shows the error text followed by a Play
 * button.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import de.calteto.android.ui.AppActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlayerState;

/** Issue 13: a station whose stream answers an error stops, and the mini player says so and offers to play again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StreamErrorTest extends PlayerTestBase {
    @Test
    public void streamErrorStopsAndShows() throws Exception {
        // The stand-in's streams (not its API) answer 500 from now on.
        control("POST", "?status=500&path=/audio/");
        // The finally block removes the injected errors, so later tests against the same server
        // get working streams again.
        try {
            Activity activity = launch(5000);
            ((AppActivity) activity).playStation("alsterwelle", true, true);
            ProgramStartTest.settle(activity, 6000);
            PlayerState state = playerState();
            assertNotNull(state.error);
            assertFalse(state.state.isActive());
            // After the failure the station is still the player's current item and is not cleared.
            assertEquals("alsterwelle#STATION", state.item().mediaId);
            List<String> texts = new ArrayList<>();
            miniPlayer(activity, texts);
            assertTrue(texts.toString(), texts.contains("The stream could not be played."));
            assertEquals("Play", texts.get(texts.size() - 1));
        } finally {
            control("DELETE", "");
        }
    }

    /**
     * Sends a request to the test server's /control/errors endpoint. Reading the body to its end
     * makes the request happen, and HttpURLConnection throws IOException on an error status, which
     * fails the test.
     */
    static void control(String method, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServerProcess.PORT + "/control/errors" + query).openConnection();
        c.setRequestMethod(method);
        c.getInputStream().readAllBytes();
    }
}
