/*
 * Plays a station, opens the full screen player by tapping the mini player, and checks the
 * player's Compose texts, its pause button and its closing by back. The player fragment is looked
 * up in WebViewHolder.PANEL_CONTAINER_ID, and its texts are gathered from the
 * full_screen_player_compose view through composed. The now-playing title comes from
 * PlayerRepository metadata, so the test polls for that metadata before it taps.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;
import unnamed.StationFullScreenPlayerFragment;
import unnamed.WebViewHolder;

/**
 * Issue 13: a tap on the mini player opens the full screen player over the tabs: the station, its now-playing
 * title (the stream's ICY title, which the app reads into PlayerRepository.metadata) and a button that pauses;
 * back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenPlayerTest extends PlayerTestBase {
    @Test
    public void miniPlayerOpensFullScreenPlayer() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        // Polls up to 50 times, settling 200 between checks, until metadata arrives; the loop ends
        // without failing, so missing metadata shows up only in the title assertion below.
        for (int i = 0; i < 50 && playerRepository().getMetadata().getValue() == null; i++) ProgramStartTest.settle(activity, 200);
        System.out.println("Now playing: " + playerRepository().getMetadata().getValue());

        // The mini player shows the station's name, so a tap on that text opens the panel.
        tap(activity, "Alsterwelle");
        ProgramStartTest.settle(activity, 1000);
        Fragment panel = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(WebViewHolder.PANEL_CONTAINER_ID);
        // The panel container must now hold the full screen player fragment.
        assertTrue(panel instanceof StationFullScreenPlayerFragment);
        ViewGroup compose = panel.requireView().findViewById(R.id.full_screen_player_compose);
        List<String> texts = new ArrayList<>();
        // composed fills texts with the Compose view's strings; the first list is not used here.
        composed(compose, new ArrayList<>(), texts);
        System.out.println("Full screen player: " + texts);
        assertTrue(texts.contains("Alsterwelle"));
        // The stand-in's now-playing title of the station, from its stream.
        assertTrue(texts.contains("Pop and rock for the port city"));

        tap(compose, "Pause");
        // assertSame requires the very BUSY instance returned by awaitState after the pause.
        assertSame(PlaybackType.BUSY, awaitState(activity, PlaybackType.BUSY, 3000).state);
        // The list is cleared before the texts are gathered again, so the Play check sees only the
        // screen as it is after the pause.
        texts.clear();
        composed(compose, new ArrayList<>(), texts);
        assertTrue(texts.contains("Play"));

        ((AppCompatActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        ProgramStartTest.settle(activity, 500);
        // Back must remove the player fragment, so the panel container ends up holding nothing.
        assertNull(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(WebViewHolder.PANEL_CONTAINER_ID));
    }
}
