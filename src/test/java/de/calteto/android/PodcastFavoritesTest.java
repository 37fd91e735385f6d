/*
 * Checks the podcasts page of the favorites tab before and after subscriptions. It also checks the
 * full list of subscribed podcasts that the page's module and the podcast-favorites link open.
 * Podcasts are subscribed by opening their detail through a link and clicking its favourite
 * button. Results are read from screen texts together with the simple names of the visible
 * fragments, and a removal is also checked in the database's PodcastFavoriteUserData table.
 */
package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BrowseFragment;

/**
 * Issue 12: the favorites tab's podcasts page. With no subscriptions it shows its action module; a
 * podcast subscribed on its detail shows in the subscribed podcasts module, whose "all" opens their
 * full list (as AppActivity.openRecentlyPlayed does, the "podcast_favorites" link); a row opens the
 * podcast's detail, its favourite button removes the podcast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastFavoritesTest extends AppTestBase {
    /** The favorites tab with its podcasts page selected; the screen's texts and fragments. */
    static List<String> openPodcastsPage(Activity activity) throws InterruptedException {
        FavoritesTabTest.openTab(activity, new ArrayList<>());
        TabLayout tabs = ProgramStartTest.find(activity.getWindow().getDecorView(), TabLayout.class);
        // Tab index 1 is the podcasts page. If the layout has fewer than two tabs, getTabAt
        // returns null and select throws.
        tabs.getTabAt(1).select();
        ProgramStartTest.settle(activity, 3000);
        // The returned list holds the texts of the view tree followed by the names of the visible
        // fragments, so a single contains call can check either kind.
        return PodcastDetailTest.shown(activity);
    }

    /**
     * Leaves the activity on the podcast's detail screen, so callers must reopen the tab or a list
     * before checking it.
     */
    static void subscribe(Activity activity, String id) throws Exception {
        PodcastDetailTest.openPodcast(activity, id);
        ProgramStartTest.find(activity.getWindow().getDecorView(), FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
    }

    @Test
    public void aSubscribedPodcastShowsInTheTabAndItsFullList() throws Exception {
        Activity activity = launch(5000);
        List<String> shown = openPodcastsPage(activity);
        // With no subscriptions, the page shows the empty-state fragment and its message.
        assertTrue(shown.toString(), shown.contains("PodcastMineFragment") && shown.contains("No podcasts yet"));

        subscribe(activity, "history-hour");
        // Reopened because subscribe left the detail screen showing. The page now shows the module
        // fragment instead of the empty state.
        shown = openPodcastsPage(activity);
        assertTrue(shown.toString(), shown.contains("BrowseFragment") && shown.contains("The History Hour"));
        assertFalse(shown.toString(), shown.contains("No podcasts yet"));

        // The module's "all" (its Compose header calls showAll).
        FavoritesFullListTest.fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(),
                BrowseFragment.class).showAll();
        ProgramStartTest.settle(activity, 3000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("PodcastFavoritesFullListFragment") && shown.contains("Your podcasts")
                && shown.contains("The History Hour"));
        // row climbs from the title's view to the RecyclerView's child, so the click lands on the
        // whole row.
        PodcastDetailTest.row(activity, "The History Hour").performClick();
        ProgramStartTest.settle(activity, 6000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("PodcastDetailFragment") && shown.contains("A story from the past, every week"));
    }

    @Test
    public void thePodcastFavoritesLinkOpensTheFullListWhoseStarRemovesAPodcast() throws Exception {
        // Two podcasts are subscribed, so that after one is removed the list still has a row left
        // to check.
        Activity activity = launch(5000);
        subscribe(activity, "history-hour");
        subscribe(activity, "technik-kompakt");
        ((AppActivity) activity).openRecentlyPlayed();
        ProgramStartTest.settle(activity, 3000);
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("PodcastFavoritesFullListFragment")
                && shown.contains("The History Hour") && shown.contains("Technik Kompakt"));

        // In the full list, each row has its own star. This one toggles Technik Kompakt's
        // subscription off.
        ProgramStartTest.find(PodcastDetailTest.row(activity, "Technik Kompakt"), FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("The History Hour") && !shown.contains("Technik Kompakt"));
        // Confirms that the removal reached the stored subscriptions and not only the list on
        // screen.
        assertFalse(PodcastDetailTest.stored("SELECT favoriteId FROM PodcastFavoriteUserData").contains("technik-kompakt"));
    }
}
