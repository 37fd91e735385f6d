/*
 * Checks that an outside media browser can read the playback service's library session and play
 * through it. The test stars one station, plays another, then binds a MediaBrowser to the service
 * and reads the root, favourites and recents folders. It then plays the favourite through the
 * browser. Each asynchronous call goes through await, and ids turns each child list into "mediaId
 * title" strings for the assertions.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import androidx.media3.common.MediaItem;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.SessionToken;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import de.calteto.android.player.media.MediaService;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PlaybackType;
import unnamed.PlayerState;

/**
 * Issue 15: another app's media browser connects to the playback service's library session, reads the browse tree
 * (the favourite and the recently played stations) and plays a station it chose through the player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaBrowserTest extends PlayerTestBase {
    /**
     * Runs the program for at most 50 rounds of 100 ms, about 5 s. If the future is still not done
     * after that, get blocks on it; if the future failed, get throws ExecutionException.
     */
    static <T> T await(Activity activity, ListenableFuture<T> future) throws Exception {
        for (int i = 0; i < 50 && !future.isDone(); i++) ProgramStartTest.settle(activity, 100);
        return future.get();
    }

    /**
     * The strings keep the order of the service's child list, so the equality checks below also
     * check order. For example, the favourites child reads "donau-klassik#STATION Donau Klassik".
     */
    static List<String> ids(LibraryResult<ImmutableList<MediaItem>> children) {
        List<String> ids = new ArrayList<>();
        for (MediaItem item : children.value) ids.add(item.mediaId + " " + item.mediaMetadata.title);
        System.out.println("Children: " + ids);
        return ids;
    }

    @Test
    public void browserReadsTheTreeAndPlaysAChosenStation() throws Exception {
        Activity activity = launch(6000);
        FavoritesTabTest.starStation(activity, "Donau Klassik");
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        // The recents check below expects this played station.
        awaitState(activity, PlaybackType.FAILED, 10000);

        // The browser binds to the service as the app's controller does (PlayerTestBase).
        Application app = RuntimeEnvironment.getApplication();
        MediaBrowser browser = await(activity, new MediaBrowser.Builder(app, new SessionToken(app, new ComponentName(app, MediaService.class))).buildAsync());

        MediaItem root = await(activity, browser.getLibraryRoot(null)).value;
        // Asks for page 0 with a page size of 20, so any children after the twentieth are never
        // compared.
        List<String> folders = ids(await(activity, browser.getChildren(root.mediaId, 0, 20, null)));
        assertEquals("[favorites Your favourite stations, recents Recently played]", folders.toString());
        LibraryResult<ImmutableList<MediaItem>> favorites = await(activity, browser.getChildren("favorites", 0, 20, null));
        assertEquals("[donau-klassik#STATION Donau Klassik]", ids(favorites).toString());
        assertTrue(ids(await(activity, browser.getChildren("recents", 0, 20, null))).contains("alsterwelle#STATION Alsterwelle"));

        // The browser plays the favourite it chose.
        browser.setMediaItem(favorites.value.get(0));
        browser.prepare();
        browser.play();
        PlayerState state = awaitState(activity, PlaybackType.FAILED, 10000);
        // After a further 500 ms the state is read again, and the assertions use that second read.
        ProgramStartTest.settle(activity, 500);
        state = playerState();
        assertEquals("donau-klassik#STATION", state.item().mediaId);
        assertTrue(state.state.isActive());
        // Disconnects the browser before the @After method destroys the service.
        browser.release();
    }
}
