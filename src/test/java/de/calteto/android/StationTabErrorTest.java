package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.android.material.navigation.NavigationBarView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The station tab while the API stand-in answers every request with a server error. */
@RunWith(RobolectricTestRunner.class)
public class StationTabErrorTest extends AppTestBase {
    @Test
    public void serverErrorLeavesTheTabWithoutTheServersData() throws Exception {
        // POST comes before the launch, so the tab's very first requests already fail.
        control("POST");
        try {
            Activity activity = launch(15000);

            List<String> texts = new ArrayList<>();
            ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen texts after server errors: " + texts);
            // The failed count must be at least one: "failed":3 matches, while "failed":0 does
            // not.
            assertTrue("the tab asked the API", control("GET").matches(".*\"failed\":[1-9].*"));
            assertFalse(texts.toString(), texts.contains("Chillout"));
            assertNotNull(ProgramStartTest.find(activity.getWindow().getDecorView(), NavigationBarView.class));
        } finally {
            control("DELETE");
        }
    }

    /** The stand-in's switch: POST makes its API answer 500, DELETE ends that; each answer counts the failed requests. */
    static String control(String method) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServerProcess.PORT + "/control/errors").openConnection();
        c.setRequestMethod(method);
        // getInputStream throws on an error status, so a failed control call fails the test; the
        // body is read whole as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
