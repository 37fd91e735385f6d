/*
 * Drives the app under Robolectric to check the favorites tab's episode lists. Each test launches
 * the activity, acts on list rows or on Compose semantics nodes, lets the UI settle, and then
 * asserts on the strings PodcastDetailTest.shown returns. Those strings mix fragment class names
 * with on-screen texts, so one contains check can confirm both which screen is open and what it
 * lists. The two static helpers find the Compose view tagged "podcast_buttons" and click the
 * button in it whose text matches a label.
 */
package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.google.android.material.checkbox.MaterialCheckBox;
import de.calteto.android.appbase.ui.views.buttons.DownloadButton;
import de.calteto.android.ui.AppActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 12: the favorites tab's episode lists. The playlist link (AppActivity.openFavoritesFullList,
 * "podcast_playlist") shows the episodes added with a row's playlist button, a row opens the episode's
 * detail and the row's playlist button takes it out; the downloads link (AppActivity.openFavoritesTab,
 * "downloads") shows the episodes whose download a row asked for. The podcasts page's buttons open the
 * downloads and the playlist too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpisodeListsTest extends AppTestBase {
    @Test
    public void thePlaylistLinkShowsThePlaylist() throws Exception {
        Activity activity = launch(5000);
        PodcastDetailTest.openPodcast(activity, "technik-kompakt");
        // Each row's MaterialCheckBox is its playlist button; two episodes are added, and "Akkus
        // im Winter" is left out so the negative check below can show that the list holds only
        // added episodes.
        for (String title : new String[] {"Funknetze", "Speicherplatz"}) {
            ProgramStartTest.find(PodcastDetailTest.row(activity, title), MaterialCheckBox.class).performClick();
            ProgramStartTest.settle(activity, 1000);
        }
        ((AppActivity) activity).openFavoritesFullList();
        ProgramStartTest.settle(activity, 3000);
        List<String> shown = PodcastDetailTest.shown(activity);
        // The message is the whole shown list, so a failure prints everything that was on screen.
        assertTrue(shown.toString(), shown.contains("EpisodePlaylistFullListFragment") && shown.contains("Your playlist")
                && shown.contains("Funknetze") && shown.contains("Speicherplatz") && !shown.contains("Akkus im Winter"));

        // This finds the row on the playlist screen that is now shown, so tapping its checkbox
        // there takes the episode out of the playlist.
        ProgramStartTest.find(PodcastDetailTest.row(activity, "Speicherplatz"), MaterialCheckBox.class).performClick();
        ProgramStartTest.settle(activity, 2000);
        shown = PodcastDetailTest.shown(activity);
        // Funknetze must still be listed, which shows that only the tapped row left.
        assertTrue(shown.toString(), shown.contains("Funknetze") && !shown.contains("Speicherplatz"));

        // A tap on the row itself, not on its checkbox, opens the detail; the text checked below
        // is the episode's description.
        PodcastDetailTest.row(activity, "Funknetze").performClick();
        ProgramStartTest.settle(activity, 3000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDetailFragment") && shown.contains("How mobile networks hand over"));
    }

    @Test
    public void theDownloadsLinkShowsTheDownloads() throws Exception {
        Activity activity = launch(5000);
        PodcastDetailTest.openPodcast(activity, "technik-kompakt");
        // Only this row's download is requested, so Funknetze must be absent from the downloads
        // list below.
        ProgramStartTest.find(PodcastDetailTest.row(activity, "Der erste Chip"), DownloadButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
        ((AppActivity) activity).openFavoritesTab();
        ProgramStartTest.settle(activity, 3000);
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDownloadsFullListFragment") && shown.contains("Downloads")
                && shown.contains("Der erste Chip") && !shown.contains("Funknetze"));
    }

    /** The podcast buttons' Compose view (ModuleHelper tags it "podcast_buttons"). */
    static View podcastButtons(View view) {
        // The tag is read under the R.id.tag_fragment_class key, and equals is called on the
        // literal, so a view with a null or other tag just fails the test instead of throwing.
        if ("podcast_buttons".equals(view.getTag(R.id.tag_fragment_class))) return view;
        // This is a depth-first search that returns the first tagged view in child order, or null
        // if none has the tag, in which case tapPodcastButton passes null to find.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = podcastButtons(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the podcast buttons' row that shows the label. */
    static void tapPodcastButton(Activity activity, String label) throws InterruptedException {
        RootForTest root = ProgramStartTest.find(podcastButtons(activity.getWindow().getDecorView()), RootForTest.class);
        // The list is copied into an ArrayList because the loop appends children to it, and
        // List.of returns an immutable list.
        List<SemanticsNode> nodes = new java.util.ArrayList<>(List.of(root.getSemanticsOwner().getUnmergedRootSemanticsNode()));
        // size() is read on every pass, so appended children extend the loop into a breadth-first
        // walk that ends once no new nodes are added.
        for (int i = 0; i < nodes.size(); i++) {
            SemanticsNode node = nodes.get(i);
            nodes.addAll(node.getChildren());
            if (label.equals(OnboardingTest.text(node))) {
                // The node's OnClick semantics action is called directly, so the node whose own
                // text matches must carry the click action itself.
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                ProgramStartTest.settle(activity, 3000);
                return;
            }
        }
        // This is reached only after every node in the tree has been checked without a match.
        throw new AssertionError("no podcast button shows " + label);
    }

    @Test
    public void thePodcastButtonsOpenTheDownloadsAndThePlaylist() throws Exception {
        Activity activity = launch(5000);
        PodcastFavoritesTest.openPodcastsPage(activity);
        tapPodcastButton(activity, "Downloads");
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDownloadsFullListFragment"));
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        // Back returns to the podcasts page, so the second button is searched for in the view tree
        // again.
        ProgramStartTest.settle(activity, 2000);
        tapPodcastButton(activity, "Your playlist");
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodePlaylistFullListFragment"));
    }
}
