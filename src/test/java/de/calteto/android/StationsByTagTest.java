/*
 * Finds the Classical tag on the first screen, searching shown views only, clicks it, and checks
 * the tag's stations and the full list fragment. From the Donau Klassik text it climbs to that
 * text's RecyclerView row, clicks the row's FavoriteButton and reads the favourite flag from the
 * adapter's snapshot at that row's position. It then looks the row up again by that position,
 * clicks it, and checks the station detail.
 */
package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.base.models.Station;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.StationListAdapter;

/**
 * Issue 4: a tag of the station tab's first screen opens the stations of that tag, as the API stand-in
 * serves them; a row's star makes its station a favourite, and a row opens the station's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationsByTagTest extends AppTestBase {
    /**
     * Returns the first shown TextView whose text equals the given one, searching depth first. A
     * view that is not shown cuts off its whole subtree, so texts in hidden screens are never
     * found. contentEquals compares the CharSequence, so styled text matches too.
     */
    static TextView text(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void tagOpensItsStationsAndAStationItsDetail() throws Exception {
        Activity activity = launch(8000);
        View root = activity.getWindow().getDecorView();
        TextView tag = text(root, "Classical");
        assertTrue("no Classical tag", tag != null);
        tag.performClick();
        ProgramStartTest.settle(activity, 8000);
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(root, texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Screen texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        assertTrue(texts.toString(), texts.contains("Donau Klassik") && texts.contains("Arena Opera"));
        assertTrue(fragments.toString(), fragments.contains("StationsByTagFullListFragment"));

        // A row's star makes its station a favourite.
        View row = text(root, "Donau Klassik");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb stops at the RecyclerView's direct child, which is the row's item view, so its
        // adapter position can be read.
        RecyclerView list = (RecyclerView) row.getParent();
        int position = list.getChildAdapterPosition(row);
        // The click goes to the FavoriteButton inside that row only.
        ProgramStartTest.find(row, FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 4000);
        // The station is read from the adapter's snapshot at the row's position, so the assertion
        // checks the data the list holds after the favourite update.
        Station station = (Station) ((StationListAdapter) list.getAdapter()).snapshot().get(position);
        assertTrue(station.getName(), station.isFavorite());

        // A row opens its station's detail screen.
        row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row was fetched again by position because the list may rebind its views after the
        // favourite change, which would leave the earlier reference pointing at another station.
        row.performClick();
        ProgramStartTest.settle(activity, 8000);
        List<String> detail = new ArrayList<>();
        ProgramStartTest.texts(root, detail);
        List<String> shown = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), shown);
        System.out.println("Detail texts: " + detail);
        assertTrue(shown.toString(), shown.contains("StationDetailFragment"));
        // The description text comes from the detail the app loads for the station, so finding it
        // shows that the detail screen was filled, not only opened.
        assertTrue(detail.toString(), detail.contains("Classical music from Vienna"));
    }
}
