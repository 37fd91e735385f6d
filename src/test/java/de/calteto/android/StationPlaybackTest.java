package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;
import unnamed.PlayerState;

/**
 * Issue 13: a station opened with autostart plays its stream through the playback service, the mini player names
 * it, and its button pauses and plays again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationPlaybackTest extends PlayerTestBase {
    @Test
    public void stationPlays() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        PlayerState state = awaitState(activity, PlaybackType.FAILED, 10000);
        // The tone has been played (the service player's position moved on); the app's state is active
        // (playing, or buffering to play: see PlayerTestBase.awaitState).
        assertTrue(servicePlayer().getCurrentPosition() > 0);
        assertEquals("alsterwelle#STATION", state.item().mediaId);
        assertTrue(state.state.isActive());
        System.out.println("Now playing: " + playerRepository().getMetadata().getValue());
        List<String> texts = new ArrayList<>();
        miniPlayer(activity, texts);
        assertEquals("Alsterwelle", texts.get(0));
        assertEquals("Pause", texts.get(texts.size() - 1));

        // Pause and play again from the mini player.
        tap(activity, "Pause");
        assertSame(PlaybackType.BUSY, awaitState(activity, PlaybackType.BUSY, 3000).state);
        texts.clear();
        miniPlayer(activity, texts);
        assertEquals("Play", texts.get(texts.size() - 1));
        tap(activity, "Play");
        assertTrue(awaitState(activity, PlaybackType.FAILED, 5000).state.isActive());
    }
}
