package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BaseMainActivity;

/**
 * Issue 10: a podcast opened as a link opens it (DeepLinkHandler.showPodcast, the podcast tab's detail)
 * shows its detail with its episodes as the API stand-in serves them, and an episode row opens the
 * episode's detail; its favourite button subscribes
 * to it and an episode row's playlist button adds the episode to the playlist, both read back from the
 * app's Room database.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PodcastDetailTest extends AppTestBase {
    /** The program started, then the podcast's link opened; the screen's texts. */
    static List<String> openPodcast(Activity activity, String id) throws Exception {
        ((BaseMainActivity) activity).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://radio.example/podcast/" + id)));
        ProgramStartTest.settle(activity, 8000);
        return shown(activity);
    }

    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
        List<String> fragments = new ArrayList<>();
        ProgramStartTest.fragments(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        System.out.println("Screen texts: " + texts);
        System.out.println("Visible fragments: " + fragments);
        texts.addAll(fragments);
        return texts;
    }

    /** The first column of each row that the query finds in the app's database. */
    static List<String> stored(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = ((AppApplication) RuntimeEnvironment.getApplication()).getComponent().databaseProvider.get()
                .getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) rows.add(cursor.getString(0));
        }
        System.out.println(sql + " -> " + rows);
        return rows;
    }

    /** The row of the episode with this title. */
    static View row(Activity activity, String title) {
        View row = StationsByTagTest.text(activity.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void podcastOpensItsDetailWithEpisodes() throws Exception {
        Activity activity = launch(5000);
        List<String> shown = openPodcast(activity, "technik-kompakt");
        assertTrue(shown.toString(), shown.contains("PodcastDetailFragment") && shown.contains("PodcastEpisodesFragment"));
        assertTrue(shown.toString(), shown.contains("Technik Kompakt") && shown.contains("Akkus im Winter") && shown.contains("Der erste Chip"));
    }

    @Test
    public void subscribingStoresThePodcast() throws Exception {
        Activity activity = launch(5000);
        openPodcast(activity, "history-hour");
        ProgramStartTest.find(activity.getWindow().getDecorView(), FavoriteButton.class).performClick();
        ProgramStartTest.settle(activity, 3000);
        assertTrue(stored("SELECT favoriteId FROM PodcastFavoriteUserData").contains("history-hour"));
    }

    @Test
    public void playlistButtonStoresTheEpisode() throws Exception {
        Activity activity = launch(5000);
        openPodcast(activity, "technik-kompakt");
        ProgramStartTest.find(row(activity, "Funknetze"), MaterialCheckBox.class).performClick();
        ProgramStartTest.settle(activity, 3000);
        assertTrue(stored("SELECT favoriteId FROM EpisodeBookmarkUserData").contains("tk-003"));
    }

    @Test
    public void episodeRowOpensItsDetail() throws Exception {
        Activity activity = launch(5000);
        openPodcast(activity, "technik-kompakt");
        row(activity, "Speicherplatz").performClick();
        ProgramStartTest.settle(activity, 3000);
        List<String> shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDetailFragment") && !shown.contains("PodcastDetailFragment"));
        assertTrue(shown.toString(), shown.contains("Speicherplatz") && shown.contains("Where the gigabytes go") && shown.contains("Technik Kompakt"));
    }
}
