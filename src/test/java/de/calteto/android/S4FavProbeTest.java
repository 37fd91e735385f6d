package de.calteto.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.base.models.Station;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.StationListAdapter;

/** Throw-away probe: the favourite star of a station row makes the station a favourite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class S4FavProbeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerProcess.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        ApiServerProcess.stop();
    }

    @Test
    public void starMakesFavourite() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(de.calteto.android.ui.AppActivity.class, launch).setup().get();
        ProgramStartTest.settle(activity, 8000);
        Fragment module = StationModulesTest.fragment(((FragmentActivity) activity).getSupportFragmentManager(), "StationListFragment");
        assertNotNull("no top module", module);
        TextView title = StationsByTagTest.text(module.requireView(), "Alsterwelle");
        assertNotNull("no Alsterwelle", title);
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        int position = list.getChildAdapterPosition(row);
        FavoriteButton star = ProgramStartTest.find(row, FavoriteButton.class);
        System.out.println("PROBE star listener=" + star.listener + " state=" + star.displayedState + " blocked=" + star.blocked);
        star.performClick();
        System.out.println("PROBE after click state=" + star.displayedState + " checked=" + star.checkBox.getCheckedState());
        ProgramStartTest.settle(activity, 4000);
        Station station = (Station) ((StationListAdapter) list.getAdapter()).snapshot().get(position);
        System.out.println("PROBE station " + station.getName() + " favorite=" + station.isFavorite() + " fav=" + station.getFavorite());
        assertTrue("not favourite", station.isFavorite());
    }
}
