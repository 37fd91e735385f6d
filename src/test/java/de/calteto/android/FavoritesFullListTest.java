/*
 * Stars three stations in a tag list, opens the favourite stations' full list from the favorites
 * tab, and then drives that list's star, drag and remove actions. The station order is read from
 * the adapter's snapshot rather than from the views, so the checks see the list data directly. The
 * fragment and names helpers are static and are reused by other tests in the package.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import de.calteto.android.appbase.ui.fragment.StationFavoritesFullListFragment;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.base.models.UiListItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.FavoritesViewModel;

/**
 * Issue 12: the favourite stations' full list, opened from the favorites tab's module: its rows are
 * the stations starred in a list, a row's star removes its station, and the edit mode reorders the
 * stations by their drag handles and removes the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesFullListTest extends AppTestBase {
    /**
     * Searches depth-first through each fragment and its child fragments, and returns the first
     * visible instance of the type, or null if there is none. An invisible match is still searched
     * into, so a visible child inside it can be found.
     */
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T child = fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Reads the station names from the adapter's snapshot items in order; each item is cast to
     * Station, so a non-station item in the list would throw.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (UiListItem item : ((unnamed.StationListAdapter) list.getAdapter()).snapshot().getItems())
            names.add(((de.calteto.android.base.models.Station) item).getName());
        return names;
    }

    @Test
    public void theFullListRemovesReordersAndDeletesInEditMode() throws Exception {
        Activity activity = launch(6000);
        View root = activity.getWindow().getDecorView();
        // starStation leaves the Classical tag list open, so the loop below stars two more
        // stations from that same list.
        FavoritesTabTest.starStation(activity, "Nordfunk Kultur");
        for (String name : new String[] {"Donau Klassik", "Arena Opera"}) {
            // The walk climbs to the row that sits directly under a RecyclerView, so find looks
            // only inside that row and gets its own star.
            View row = StationsByTagTest.text(root, name);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            ProgramStartTest.find(row, FavoriteButton.class).performClick();
            ProgramStartTest.settle(activity, 1000);
        }
        // The texts are not needed here, so a throwaway list is passed.
        FavoritesTabTest.openTab(activity, new ArrayList<>());
        List<Fragment> all = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The module's "all" (its Compose header calls showAll).
        fragment(all, FavoritesViewModel.class).showAll();
        ProgramStartTest.settle(activity, 3000);
        List<String> texts = new ArrayList<>();
        List<String> shown = SettingsTest.shown(activity, texts);
        assertTrue(shown.toString(), shown.contains("StationFavoritesFullListFragment"));
        // This takes the first RecyclerView found under the root, which the name checks below
        // treat as the full list.
        RecyclerView list = ProgramStartTest.find(root, RecyclerView.class);
        // Starred last is on top.
        assertEquals(List.of("Arena Opera", "Donau Klassik", "Nordfunk Kultur"), names(list));

        // A row's star removes its station.
        View row = StationsByTagTest.text(root, "Donau Klassik");
        while (row.getParent() != list) row = (View) row.getParent();
        // Here the walk stops at the full list itself, so the star clicked is Donau Klassik's own.
        ProgramStartTest.find(row, FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
        System.out.println("After the star: " + names(list));
        assertEquals(List.of("Arena Opera", "Nordfunk Kultur"), names(list));

        // Edit mode: the top row is dragged by its handle below the next and dropped there.
        Toolbar toolbar = ProgramStartTest.find(root, Toolbar.class);
        toolbar.getMenu().performIdentifierAction(R.id.edit, 0);
        ProgramStartTest.settle(activity, 1000);
        StationFavoritesFullListFragment screen = fragment(all, StationFavoritesFullListFragment.class);
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
        // The item_more view becomes visible in edit mode; this check confirms the mode changed
        // before the drag.
        assertEquals(View.VISIBLE, top.itemView.findViewById(R.id.item_more).getVisibility());
        // onMove is called with the holders at positions 0 and 1, which moves the top row down by
        // one; clearView then stands for the drop.
        screen.touchHelperCallback.onMove(list, top, list.findViewHolderForAdapterPosition(1));
        screen.touchHelperCallback.clearView(list, top);
        ProgramStartTest.settle(activity, 2000);
        System.out.println("After the drag: " + names(list));
        // After the first two entries swap, Nordfunk Kultur is at position 0, so the tap below
        // selects it.
        assertEquals(List.of("Nordfunk Kultur", "Arena Opera"), names(list));

        // A tap selects a row; the menu's remove removes it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Remove acts only on the selected rows, which leaves Arena Opera alone in the list.
        toolbar.getMenu().performIdentifierAction(R.id.remove, 0);
        ProgramStartTest.settle(activity, 2000);
        // This call only settles the screen again; its result is not used.
        SettingsTest.shown(activity, new ArrayList<>());
        assertEquals(List.of("Arena Opera"), names(list));
    }
}
