/*
 * Subscribes to a podcast, opens the favorites tab's podcasts page and checks the newest-episodes
 * module. It then calls showAll on the visible PagedListFragment to open the module's full list,
 * and from that list taps a row to open an episode's detail.
 */
package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PagedListFragment;

/**
 * Issue 12: the newest episodes of a subscribed podcast show in the favorites tab's podcasts page
 * (PODCASTS_EPISODES_OF_FAVORITES), whose "all" opens them all; a row opens the episode's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritePodcastEpisodesTest extends AppTestBase {
    @Test
    public void theSubscribedPodcastsNewestEpisodesShowAndOpen() throws Exception {
        Activity activity = launch(5000);
        PodcastFavoritesTest.subscribe(activity, "history-hour");
        List<String> shown = PodcastFavoritesTest.openPodcastsPage(activity);
        // PagedListFragment is the newest-episodes module, and one of the subscribed podcast's
        // titles must show in it.
        assertTrue(shown.toString(), shown.contains("PagedListFragment") && shown.contains("The Longest Winter"));

        // The module's "all" (its Compose header calls showAll).
        FavoritesFullListTest.fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(),
                PagedListFragment.class).showAll();
        ProgramStartTest.settle(activity, 3000);
        shown = PodcastDetailTest.shown(activity);
        // The full list must show at least these two titles, and it must carry its "Your newest
        // episodes" heading.
        assertTrue(shown.toString(), shown.contains("EpisodesOfFavoritePodcastsFullListFragment")
                && shown.contains("Your newest episodes") && shown.contains("The Longest Winter") && shown.contains("The Canal Builders"));
        // The row is found by its title in the full list; clicking the row opens the episode's
        // detail screen.
        PodcastDetailTest.row(activity, "Letters Home").performClick();
        ProgramStartTest.settle(activity, 6000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDetailFragment") && shown.contains("Soldiers' letters read aloud"));
    }
}
