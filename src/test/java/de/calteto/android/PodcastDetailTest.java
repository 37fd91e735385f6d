package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import android.app.Service;
import androidx.media3.exoplayer.offline.Download;
import com.google.android.material.checkbox.MaterialCheckBox;
import de.calteto.android.appbase.ui.views.buttons.DownloadButton;
import de.calteto.android.download.DownloadMonitor;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BaseMainActivity;
import unnamed.EpisodeDownloadManager;
import unnamed.ShortListFragment;

/**
 * Issue 10: a podcast opened as a link opens it (DeepLinkHandler.showPodcast, the podcast tab's detail)
 * shows its detail with its episodes as the API stand-in serves them, and an episode row opens the
 * episode's detail, the episode module's "all" the podcast's episodes in full; its favourite button subscribes
 * to it, an episode row's playlist button adds the episode to the playlist and its download button
 * downloads the episode's audio file, all read back from the app's Room database.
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

    @Test
    public void episodeModulesAllShowsAllEpisodesOfThePodcast() throws Exception {
        Activity activity = launch(5000);
        openPodcast(activity, "technik-kompakt");
        // The module's header "all" (a Compose header, which Robolectric does not draw) calls showAll.
        ((ShortListFragment<?, ?, ?>) StationModulesTest.fragment(((FragmentActivity) activity).getSupportFragmentManager(),
                "PodcastEpisodesFragment")).showAll();
        ProgramStartTest.settle(activity, 6000);
        List<String> shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodesOfPodcastFullListFragment") && !shown.contains("PodcastDetailFragment"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Episodes", "Akkus im Winter", "Funknetze", "Speicherplatz", "Der erste Chip")));
        row(activity, "Funknetze").performClick();
        ProgramStartTest.settle(activity, 3000);
        shown = shown(activity);
        assertTrue(shown.toString(), shown.contains("EpisodeDetailFragment") && shown.contains("How mobile networks hand over"));
    }

    /** Android starts the service of that type that the app asked for (Robolectric only records the requests). */
    static void startRequestedService(Activity activity, Class<? extends Service> type) throws Exception {
        Intent intent;
        do intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        assertTrue(type.getName() + " not started", intent != null);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        ProgramStartTest.settle(activity, 4000);
    }

    @Test
    public void downloadButtonStoresTheEpisodesFile() throws Exception {
        // The device is online: its network is validated, which media3's download requirements ask for.
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Activity activity = launch(5000);
        openPodcast(activity, "technik-kompakt");
        ProgramStartTest.find(row(activity, "Der erste Chip"), DownloadButton.class).performClick();
        ProgramStartTest.settle(activity, 2000);
        // The download request is stored; the monitor starts the download service for the wanted episode.
        startRequestedService(activity, DownloadMonitor.class);
        startRequestedService(activity, EpisodeDownloadService.class);
        ProgramStartTest.settle(activity, 4000);
        EpisodeDownloadManager downloads = ((AppApplication) RuntimeEnvironment.getApplication()).getComponent().downloadManagerProvider.get();
        Download download = downloads.manager.getDownloadIndex().getDownload("tk-001");
        System.out.println("Download: " + (download == null ? null : download.state + ", " + download.getBytesDownloaded() + " bytes"));
        assertTrue(download != null && download.state == Download.STATE_COMPLETED && download.getBytesDownloaded() > 1000);
        // The file's bytes are in the app's download cache.
        assertTrue(downloads.cache.getCacheSpace() >= download.getBytesDownloaded());
        assertTrue(stored("SELECT episodeId FROM EpisodeUserData WHERE downloadRequested = 1 AND downloadDone = 1 AND downloadProgress = 100").contains("tk-001"));
    }
}
