/*
 * Checks the favorites tab in two states: with no favourites, and with one station starred from
 * the "Classical" tag list. The static openTab and starStation helpers are shared with other
 * tests. openTab switches the bottom navigation to the favorites tab and reports both fragment
 * names and visible texts. starStation clicks the star inside the row that holds a given station's
 * name.
 */
package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.ui.AppActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 12: the favorites tab. With no favourites its stations tab shows the action module (the
 * empty state); a station starred in a list shows in the favourite stations module, whose row opens
 * the station's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesTabTest extends AppTestBase {
    /**
     * Selecting the item through setSelectedItemId behaves like a tap on the bottom bar; the
     * caller's texts list is filled while the fragment names are returned.
     */
    static List<String> openTab(Activity activity, List<String> texts) throws InterruptedException {
        BottomNavigationView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        bar.setSelectedItemId(R.id.menu_main_favorites);
        ProgramStartTest.settle(activity, 4000);
        return SettingsTest.shown(activity, texts);
    }

    @Test
    public void withNoFavouritesTheTabShowsItsEmptyState() throws Exception {
        Activity activity = launch(4000);
        List<String> texts = new ArrayList<>();
        List<String> fragments = openTab(activity, texts);
        // With nothing starred, the tab must show the stations fragment with its empty-state text.
        assertTrue(fragments.toString(), fragments.contains("MyStationsListFragment"));
        assertTrue(texts.toString(), texts.contains("No favourite stations yet"));

        // The favourite stations' link (NavTarget.STATION_FAVORITES, "station_favorites") opens their full list.
        ((AppActivity) activity).openMostPlayed();
        // Whatever openMostPlayed navigates to, the check below requires the favourite stations'
        // full list to be shown.
        ProgramStartTest.settle(activity, 2000);
        fragments = SettingsTest.shown(activity, new ArrayList<>());
        assertTrue(fragments.toString(), fragments.contains("StationFavoritesFullListFragment"));
    }

    /** Stars a station of the tag "Classical" as StationsByTagTest does. */
    static void starStation(Activity activity, String name) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The "Classical" text must be visible on the current screen, so the caller has to be on a
        // screen that lists tags.
        StationsByTagTest.text(root, "Classical").performClick();
        ProgramStartTest.settle(activity, 6000);
        // The walk climbs to the row directly under the RecyclerView, so find returns that row's
        // own star and not another row's.
        View row = StationsByTagTest.text(root, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ProgramStartTest.find(row, FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
    }

    @Test
    public void aStarredStationShowsInTheTabAndOpensItsDetail() throws Exception {
        Activity activity = launch(6000);
        starStation(activity, "Donau Klassik");
        List<String> texts = new ArrayList<>();
        List<String> tab = openTab(activity, texts);
        // The fragment names must include FavoritesViewModel once a station has been starred.
        assertTrue(tab.toString(), tab.contains("FavoritesViewModel"));
        assertTrue(texts.toString(), texts.contains("Donau Klassik"));
        // Once a station is starred, the empty-state text must be gone.
        assertFalse(texts.toString(), texts.contains("No favourite stations yet"));

        // A row opens its station's detail in the favorites tab.
        View row = StationsByTagTest.text(activity.getWindow().getDecorView(), "Donau Klassik");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The tab's row is found by the station's name in the same way as the tag list's row.
        row.performClick();
        ProgramStartTest.settle(activity, 6000);
        List<String> detail = new ArrayList<>();
        List<String> fragments = SettingsTest.shown(activity, detail);
        assertTrue(fragments.toString(), fragments.contains("StationDetailFragment"));
        // The detail screen must show the station's description text.
        assertTrue(detail.toString(), detail.contains("Classical music from Vienna"));
    }
}
