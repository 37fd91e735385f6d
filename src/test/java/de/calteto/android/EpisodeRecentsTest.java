/*
 * Plays an episode through PlaybackStarter and checks that it appears in the recently played
 * episodes module and in that module's full list. The media item points at the local API server's
 * audio file, and the test waits for an active playback state before it opens the podcasts page.
 * The full list is reached by calling showAll on the visible EpisodePagingFragment, which stands
 * in for tapping the module's header.
 */
package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BasePlayerActivity;
import unnamed.EpisodePagingFragment;
import unnamed.MediaItemUtils;
import unnamed.PlaybackStarter;
import unnamed.PlaybackType;

/**
 * Issue 12: an episode played (started as EpisodePositionTest starts one) shows in the recently played
 * episodes module of the favorites tab's podcasts page, whose "all" opens the recently played episodes'
 * full list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpisodeRecentsTest extends PlayerTestBase {
    @Test
    public void aPlayedEpisodeShowsInTheRecents() throws Exception {
        Activity activity = launch(5000);
        // The podcast's detail page is opened first, so playback starts from a screen inside the
        // app.
        PodcastDetailTest.openPodcast(activity, "hafenfunk-gespraeche");
        MediaItem episode = MediaItemUtils.buildMediaItem(new MediaIdentifier("hg-003", MediaType.EPISODE),
                "http://127.0.0.1:" + ApiServerProcess.PORT + "/audio/hg-003.wav", null, "Die Lotsin", "Hafenfunk-Gespräche",
                null, null, null, null, null, true, false, null, null, null, null);
        // The activity's own player controls are passed in, so this starts playback the same way
        // the episode screens do.
        PlaybackStarter.playItem(((BasePlayerActivity) activity).playerControls, activity, episode, null);
        // The returned state must be active; otherwise the recents checks below would rest on an
        // episode that never started.
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        ProgramStartTest.settle(activity, 2000);
        List<String> shown = PodcastFavoritesTest.openPodcastsPage(activity);
        // EpisodePagingFragment is the recently played module; the episode's title must appear in
        // it.
        assertTrue(shown.toString(), shown.contains("EpisodePagingFragment") && shown.contains("Die Lotsin"));

        // The module's "all" (its Compose header calls showAll).
        FavoritesFullListTest.fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(),
                EpisodePagingFragment.class).showAll();
        // The full list replaces the podcasts page, so shown is read afresh to capture it.
        ProgramStartTest.settle(activity, 3000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeRecentsFullListFragment") && shown.contains("Recently played episodes")
                && shown.contains("Die Lotsin"));
    }
}
