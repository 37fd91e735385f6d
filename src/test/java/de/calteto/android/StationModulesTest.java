package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ShortListFragment;

/**
 * Issue 4: the station tab's list modules. The top module's "all" opens the whole top list; the local
 * module shows the stations of the country that the app's language names (the API stand-in picks it by
 * Accept-Language, as no location is known).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StationModulesTest extends AppTestBase {
    static Fragment fragment(FragmentManager manager, String simpleName) {
        for (Fragment f : manager.getFragments()) {
            if (f.isVisible() && f.getClass().getSimpleName().equals(simpleName)) return f;
            Fragment found = fragment(f.getChildFragmentManager(), simpleName);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void topModuleShowsAllOfTheTopList() throws Exception {
        Activity activity = launch(8000);
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment module = fragment(manager, "StationListFragment");
        assertNotNull("no top stations module", module);
        // The module's header "all" (a Compose header, which Robolectric does not draw) calls showAll.
        ((ShortListFragment<?, ?, ?>) module).showAll();
        ProgramStartTest.settle(activity, 8000);
        Fragment full = fragment(manager, "StationBySystemNameFullListFragment");
        assertNotNull("no full list", full);
        RecyclerView list = ProgramStartTest.find(full.requireView(), RecyclerView.class);
        // Scrolled to its end, the list pages in all 32 stations of stubs/server/stations.tsv, where the
        // module shows its first 10.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ProgramStartTest.settle(activity, 2000);
        }
        assertEquals(32, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void localModuleShowsTheStationsOfTheAppsCountry() throws Exception {
        Activity activity = launch(8000);
        Fragment module = fragment(((FragmentActivity) activity).getSupportFragmentManager(), "LocationFragment");
        assertNotNull("no local stations module", module);
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(module.requireView(), texts);
        System.out.println("Local stations module: " + texts);
        assertTrue(texts.toString(), texts.contains("Alsterwelle") && texts.contains("Germany"));
        assertTrue(texts.toString(), !texts.contains("Austria") && !texts.contains("Donauwelle"));
    }
}
