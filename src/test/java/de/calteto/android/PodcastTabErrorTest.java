/*
 * Turns the server's error answers on with StationTabErrorTest.control("POST"), opens the podcast
 * tab, and checks that the app keeps its discover fragment and bottom bar but shows none of the
 * server's podcasts or categories. The finally block sends DELETE so that later tests get normal
 * answers even when an assertion fails.
 */
package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.navigation.NavigationBarView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The podcast tab while the API stand-in answers every request with a server error. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTabErrorTest extends AppTestBase {
    @Test
    public void serverErrorLeavesTheTabWithoutTheServersPodcasts() throws Exception {
        StationTabErrorTest.control("POST");
        try {
            Activity activity = launch(4000);
            PodcastTabTest.selectTab(activity, "Podcasts");
            ProgramStartTest.settle(activity, 10000);

            List<String> texts = new ArrayList<>();
            ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
            List<String> fragments = new ArrayList<>();
            ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
            System.out.println("Podcast tab texts after server errors: " + texts);
            System.out.println("Visible fragments: " + fragments);
            // The GET answer must hold a "failed" count whose first digit is 1 to 9: "failed":3 or
            // "failed":12 match, "failed":0 does not, which proves the tab did ask the API.
            assertTrue("the tab asked the API", StationTabErrorTest.control("GET").matches(".*\"failed\":[1-9].*"));
            assertTrue(fragments.toString(), fragments.contains("PodcastDiscoverFragment"));
            assertFalse(texts.toString(), texts.contains("Technik Kompakt") || texts.contains("Code and Coffee") || texts.contains("Food"));
            assertNotNull(ProgramStartTest.find(activity.getWindow().getDecorView(), NavigationBarView.class));
        } finally {
            // Runs even when an assert above throws, so the error answers never leak into the next
            // test.
            StationTabErrorTest.control("DELETE");
        }
    }
}
