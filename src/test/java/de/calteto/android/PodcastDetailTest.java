package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BaseMainActivity;

/**
 * Issue 10: a podcast opened as a link opens it (DeepLinkHandler.showPodcast, the podcast tab's detail)
 * shows its detail with its episodes as the API stand-in serves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastDetailTest extends AppTestBase {
    /** The program started, then the podcast's link opened; the screen's texts. */
    static List<String> openPodcast(Activity activity, String id) throws Exception {
        ((BaseMainActivity) activity).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://radio.example/podcast/" + id)));
        ProgramStartTest.settle(activity, 8000);
        return shown(activity);
    }

    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Screen texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        texts.addAll(fragments);
        return texts;
    }

    @Test
    public void podcastOpensItsDetailWithEpisodes() throws Exception {
        Activity activity = launch(5000);
        List<String> shown = openPodcast(activity, "technik-kompakt");
        assertTrue(shown.toString(), shown.contains("PodcastDetailFragment") && shown.contains("PodcastEpisodesFragment"));
        assertTrue(shown.toString(), shown.contains("Technik Kompakt") && shown.contains("Akkus im Winter") && shown.contains("Der erste Chip"));
    }
}
