package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 4: a station opened in the station tab (AppActivity.playStation, the way a deep link or a
 * station row opens it) shows its detail screen with the data the app loads from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationDetailTest extends AppTestBase {
    private static List<String> shown(Activity activity, List<String> texts) {
        View root = activity.getWindow().getDecorView();
        ProgramStartTest.texts(root, texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Screen texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        return fragments;
    }

    @Test
    public void opensStationDetail() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", false, true);
        ProgramStartTest.settle(activity, 10000);
        List<String> texts = new ArrayList<>();
        List<String> fragments = shown(activity, texts);
        assertTrue(fragments.toString(), fragments.contains("StationDetailFragment"));
        assertTrue(texts.toString(), texts.contains("Alsterwelle"));

        // Back leads to the station tab's first screen again.
        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.settle(activity, 3000);
        List<String> after = shown(activity, new ArrayList<>());
        assertTrue(after.toString(), after.contains("StationHost") && !after.contains("StationDetailFragment"));
    }
}
