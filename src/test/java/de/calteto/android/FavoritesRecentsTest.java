/*
 * Plays a station and checks that the favorites tab's recently played module lists it. It then
 * calls showAll on the visible RecentStationsList, which stands in for tapping the module's
 * header, and checks the full list's heading and entry. The texts are collected into separate
 * lists, one for the tab and one for the full list.
 */
package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;
import unnamed.RecentStationsList;

/**
 * Issue 12: a station played shows in the favorites tab's recently played module, whose "all" opens
 * the recently played stations' full list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesRecentsTest extends PlayerTestBase {
    @Test
    public void aPlayedStationShowsInTheRecents() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("arena-opera", true, true);
        // Playback must reach an active state before the tab is opened, since the recents entry
        // depends on the station having played.
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
        List<String> texts = new ArrayList<>();
        // openTab fills texts with the tab's visible strings and returns the fragment names it
        // finds.
        List<String> tab = FavoritesTabTest.openTab(activity, texts);
        assertTrue(tab.toString(), tab.contains("RecentStationsList"));
        assertTrue(texts.toString(), texts.contains("Arena Opera"));

        // The module's "all" (its Compose header calls showAll).
        FavoritesFullListTest.fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), RecentStationsList.class).showAll();
        // The full list opens in place of the tab, so shown is read again into a new list.
        ProgramStartTest.settle(activity, 3000);
        List<String> full = new ArrayList<>();
        List<String> shown = SettingsTest.shown(activity, full);
        assertTrue(shown.toString(), shown.contains("StationRecentsFullListFragment"));
        // The heading and the station's name must both be among the full list's texts.
        assertTrue(full.toString(), full.contains("Recently played") && full.contains("Arena Opera"));
    }
}
