/*
 * Checks three ways into a full podcast list under Robolectric: the top module's showAll, a
 * category tag's click, and a page link handed to the running activity as a new intent. Each test
 * launches the app, runs the main looper with ProgramStartTest.settle so requests and fragment
 * transactions can finish, then finds the resulting fragment by class name and reads the texts of
 * its views. The first test also pages the list to its end by scrolling, then checks that a row
 * navigates to the podcast detail with that podcast's identifier in the back stack entry's
 * arguments.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.models.Playable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ShortListFragment;

/**
 * Issue 10: a podcast module's "all" opens the module's whole list, paged in as it is scrolled; a row opens
 * its podcast's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastModulesTest extends AppTestBase {
    @Test
    public void topModuleShowsAllOfTheTopList() throws Exception {
        Activity activity = launch(4000);
        PodcastTabTest.selectTab(activity, "Podcasts");
        // The long settle lets the tab's modules load before the module fragment is looked up; a
        // shorter one can leave the lookup returning null.
        ProgramStartTest.settle(activity, 8000);
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The fragment is found by its class name as a string, so a renamed class makes this null
        // and the next assert fails.
        Fragment module = StationModulesTest.fragment(manager, "PlayableListFragment");
        assertNotNull("no top podcasts module", module);
        // The module's header "all" (a Compose header, which Robolectric does not draw) calls showAll.
        ((ShortListFragment<?, ?, ?>) module).showAll();
        ProgramStartTest.settle(activity, 8000);
        Fragment full = StationModulesTest.fragment(manager, "PodcastBySystemNameFullListFragment");
        assertNotNull("no full list", full);
        RecyclerView list = ProgramStartTest.find(full.requireView(), RecyclerView.class);
        // Each scroll to the last item can bind the row that asks for the next page; three rounds
        // with a settle each give the list up to three chances to grow before it is counted.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ProgramStartTest.settle(activity, 2000);
        }
        List<String> names = new ArrayList<>();
        // Positions are scrolled into view one at a time because findViewHolderForAdapterPosition
        // returns null for rows that are not bound; the row's Playable is read from its item
        // view's tag.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ProgramStartTest.settle(activity, 200);
            names.add(((Playable) list.findViewHolderForAdapterPosition(i).itemView.getTag()).getName());
        }
        System.out.println("Top podcasts, full list: " + names);
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(full.requireView(), texts);
        System.out.println("Full list texts: " + texts);
        // All podcasts of stubs/server/podcasts.tsv, by rank.
        assertEquals(7, names.size());
        assertEquals("Technik Kompakt", names.get(0));
        assertEquals("Cronache di Roma", names.get(6));

        // A row opens its podcast's detail (nav_fragment_podcast_detail with the podcast's identifier).
        list.scrollToPosition(0);
        // Scrolling back to position 0 and settling gives row 0 a view holder again, since the
        // loop above left the list at its last row.
        ProgramStartTest.settle(activity, 500);
        // The controller is taken from the full list before the click, so its current destination
        // can be read after the list has been navigated away from.
        NavController nav = NavHostFragment.findNavController(full);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProgramStartTest.settle(activity, 4000);
        assertEquals(R.id.nav_fragment_podcast_detail, nav.getCurrentDestination().getId());
        PlayableIdentifier id = nav.getCurrentBackStackEntry().getArguments()
                .getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        // The slug must belong to row 0's podcast, the first by rank, which ties the click to the
        // right arguments.
        assertEquals("technik-kompakt", id.getSlug());
        List<String> detail = new ArrayList<>();
        // The detail's texts are read from the whole window because the list fragment is no longer
        // the one shown.
        ProgramStartTest.texts(activity.getWindow().getDecorView(), detail);
        System.out.println("Detail texts: " + detail);
        assertTrue(detail.toString(), detail.contains("Technik Kompakt"));
    }

    @Test
    public void categoryTagOpensItsPodcasts() throws Exception {
        Activity activity = launch(4000);
        PodcastTabTest.selectTab(activity, "Podcasts");
        ProgramStartTest.settle(activity, 8000);
        // The tag is found by its shown text and clicked like a tap.
        StationsByTagTest.text(activity.getWindow().getDecorView(), "History").performClick();
        ProgramStartTest.settle(activity, 8000);
        Fragment full = StationModulesTest.fragment(((FragmentActivity) activity).getSupportFragmentManager(), "PodcastsByTagFullListFragment");
        assertNotNull("no podcasts of the tag", full);
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(full.requireView(), texts);
        System.out.println("Podcasts of History: " + texts);
        // The History podcasts of stubs/server/podcasts.tsv in the app's language (English): not the Italian one.
        assertTrue(texts.toString(), texts.contains("The History Hour") && !texts.contains("Cronache di Roma")
                && !texts.contains("Technik Kompakt"));
    }

    @Test
    public void pageLinkOpensAPodcastListByItsName() throws Exception {
        Activity activity = launch(4000);
        ((unnamed.BaseMainActivity) activity).onNewIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("radiode://go_to_page/podcast_categories.PODCASTS_TRENDING")));
        ProgramStartTest.settle(activity, 8000);
        // The link is expected to open the same full-list fragment class that showAll opens.
        Fragment full = StationModulesTest.fragment(((FragmentActivity) activity).getSupportFragmentManager(), "PodcastBySystemNameFullListFragment");
        assertNotNull("no podcast list", full);
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(full.requireView(), texts);
        System.out.println("Podcast list of the link: " + texts);
        // The trending podcasts of stubs/server/podcasts.tsv, most trending first.
        assertTrue(texts.toString(), texts.indexOf("Fußball Tafel") >= 0 && texts.indexOf("Fußball Tafel") < texts.indexOf("The History Hour"));
    }
}
