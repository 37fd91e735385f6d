/*
 * Plays a station, opens the full screen player by tapping the station's name, taps its sleep
 * timer control and reads the sheet's texts by walking its view tree. Choosing the second row sets
 * a five minute timer; the sheet then marks that entry and offers to turn the timer off. Advancing
 * the main looper's clock by five minutes must then stop the service player and leave the app's
 * state inactive. Player access, awaitState and tap come from PlayerTestBase.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import de.calteto.android.ui.AppActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;
import unnamed.WebViewHolder;

/**
 * Issue 13: the full screen player's sleep timer button opens the sleep timer sheet; its five minutes entry sets the
 * timer, and once the clock has passed the five minutes, playback pauses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepTimerTest extends PlayerTestBase {
    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        // Tapping the shown station name opens the panel that is looked up next by the container
        // id WebViewHolder.PANEL_CONTAINER_ID.
        tap(activity, "Alsterwelle");
        ProgramStartTest.settle(activity, 1000);
        Fragment panel = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(WebViewHolder.PANEL_CONTAINER_ID);
        // The tap is limited to the compose player's view, so a "Sleep timer" text elsewhere on
        // screen cannot be hit.
        tap((ViewGroup) panel.requireView().findViewById(R.id.full_screen_player_compose), "Sleep timer");
        ProgramStartTest.settle(activity, 1000);

        // The sheet is a child of the panel fragment, added under the tag SLEEP_TIMER.
        Fragment sheet = panel.getChildFragmentManager().findFragmentByTag("SLEEP_TIMER");
        List<TextView> rows = new ArrayList<>();
        rows(sheet.requireView(), rows);
        List<String> texts = new ArrayList<>();
        for (TextView row : rows) texts.add(row.getText().toString());
        System.out.println("Sleep timer sheet: " + texts);
        assertEquals(List.of("Sleep timer", "5 minutes", "15 minutes", "30 minutes", "45 minutes", "60 minutes"), texts);
        // The title comes first in the list, so index 1 is the five minutes entry.
        rows.get(1).performClick();
        ProgramStartTest.settle(activity, 2000);
        texts.clear();
        rows.clear();
        rows(sheet.requireView(), rows);
        for (TextView row : rows) texts.add(row.getText().toString());
        System.out.println("Sleep timer sheet: " + texts);
        assertTrue(texts.contains("\u2713 5 minutes"));
        assertTrue(texts.contains("Turn the sleep timer off"));
        // Setting the timer must not stop playback by itself.
        assertTrue(servicePlayer().getPlayWhenReady());

        // The clock passes the five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // idleFor runs every main looper task due within the five minutes, including the timer's
        // end. The settle then lets the pause reach the service player and the app's state.
        ProgramStartTest.settle(activity, 2000);
        assertFalse(servicePlayer().getPlayWhenReady());
        assertFalse(playerState().state.isActive());
    }

    /**
     * Walks depth first, a parent before its children, so rows lists the texts in layout order; a
     * view that is both TextView and ViewGroup is added and also searched.
     */
    private static void rows(View view, List<TextView> rows) {
        if (view instanceof TextView) rows.add((TextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), rows);
    }
}
