package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.navigation.NavigationBarView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 10: the podcast tab's first screen, as the bottom bar's Podcasts item opens it, with the API
 * stand-in's podcasts (stubs/server/podcasts.tsv) in its modules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastTabTest extends AppTestBase {
    /** Selects the bottom bar's item with the given title, as a tap on it does. */
    static void selectTab(Activity activity, String title) {
        NavigationBarView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), NavigationBarView.class);
        for (int i = 0; i < bar.getMenu().size(); i++)
            if (title.contentEquals(bar.getMenu().getItem(i).getTitle())) bar.setSelectedItemId(bar.getMenu().getItem(i).getItemId());
    }

    @Test
    public void podcastTabShowsTheServersPodcasts() throws Exception {
        Activity activity = launch(4000);
        selectTab(activity, "Podcasts");
        ProgramStartTest.settle(activity, 10000);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(root, texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Podcast tab texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        ProgramStartTest.save(root);
        assertTrue(fragments.toString(), fragments.contains("PodcastHost") && fragments.contains("PodcastDiscoverFragment"));
        // The top podcasts module lists the stand-in's podcasts by rank, the category tags module its categories.
        assertTrue(texts.toString(), texts.indexOf("Technik Kompakt") < texts.indexOf("Hafenfunk Gespräche")
                && texts.contains("Technik Kompakt") && texts.contains("Cronache di Roma") && texts.contains("Food"));
    }
}
