package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BasePlayerActivity;
import unnamed.MediaItemUtils;
import unnamed.PlaybackStarter;
import unnamed.PlaybackType;

/**
 * Issue 13: an episode played keeps its position in the app's database, and played again after the player has
 * let it go, it starts from that position. The episode is started as the episode screens start one
 * (PlaybackStarter.playItem with the activity's player controls); those screens are another part of the program.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpisodePositionTest extends PlayerTestBase {
    @Test
    public void episodeContinuesFromSavedPosition() throws Exception {
        Activity activity = launch(5000);
        MediaItem episode = MediaItemUtils.buildMediaItem(new MediaIdentifier("hg-003", MediaType.EPISODE),
                "http://127.0.0.1:" + ApiServerProcess.PORT + "/audio/hg-003.wav", null, "Die Lotsin", "Hafenfunk-Gespräche",
                null, null, null, null, null, true, false, null, null, null, null);
        PlaybackStarter.playItem(((BasePlayerActivity) activity).playerControls, activity, episode, null);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        ProgramStartTest.settle(activity, 4000);
        ((BasePlayerActivity) activity).playerSession.pause();
        ProgramStartTest.settle(activity, 2000);
        long savedMs = servicePlayer().getCurrentPosition();
        assertTrue(savedMs > 0);

        // The player lets the episode go; played again, it starts where it was saved (MediaService reads the stored
        // position when an item comes without one).
        ((BasePlayerActivity) activity).playerSession.clearMediaItems();
        ProgramStartTest.settle(activity, 1000);
        assertEquals(0, servicePlayer().getMediaItemCount());
        PlaybackStarter.playItem(((BasePlayerActivity) activity).playerControls, activity, episode, null);
        ProgramStartTest.settle(activity, 1000);
        Player player = servicePlayer();
        assertEquals("hg-003#EPISODE", player.getCurrentMediaItem().mediaId);
        assertTrue(player.getCurrentPosition() + " after " + savedMs, player.getCurrentPosition() >= 1000);
    }
}
