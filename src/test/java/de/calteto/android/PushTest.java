/*
 * Delivers pushes and an in-app message through Airship and follows their effects in the app under
 * Robolectric. The podcast push test reads the posted notification from the NotificationManager
 * shadow, fires its content intent, checks which activity the manifest gives the link to, and
 * hands the link to the main activity to open the podcast's detail. The download push test marks
 * the network as validated, lets the push schedule a job, and runs DownloaderMonitorBackground
 * with JobParameters built by reflection. It then starts the download service and checks media3's
 * download index and the episode table. The in-app message test checks the link that the display
 * starts and opens that page.
 */
package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.media3.exoplayer.offline.Download;
import com.urbanairship.Airship;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonMap;
import com.urbanairship.push.PushMessage;
import de.calteto.android.appbase.ui.activities.DeferredActivity;
import de.calteto.android.download.DownloaderMonitorBackground;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.android.ui.AppActivity;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.BaseMainActivity;
import unnamed.EpisodeDownloadManager;

/**
 * Issue 15: a push that the Airship stand-in delivers reaches the app's listener (AirshipNotificationReceiver,
 * registered when Airship is ready); its notification shows, and opening it follows the push's link; a download
 * push's job downloads its episode. An in-app message goes to the app's display delegate, whose action opens its
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTestBase {
    /**
     * Reads the arguments as key, value pairs: push("a", "1", "b", "2") gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException when the last key's value is read.
     */
    static Bundle push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return bundle;
    }

    /** The activity that the app started last, from outside an activity (the application's context). */
    static Intent started() {
        // Each call takes the next recorded start from the application's shadow, so a second call
        // returns the next start or null when no activity was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Started: " + intent);
        return intent;
    }

    @Test
    public void podcastPushShowsItsNotificationAndOpensThePodcast() throws Exception {
        Activity activity = launch(5000);
        Airship.a().push.deliver(new PushMessage(push("category", "podcast", "podcastName", "technik-kompakt",
                "title", "Technik Kompakt", "alert", "New: Akkus im Winter", "utm_campaign", "winter")));
        ProgramStartTest.settle(activity, 500);
        List<Notification> notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification proves the push was shown once and that no other notification
        // was posted.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("New: Akkus im Winter", notification.extras.getString(Notification.EXTRA_TEXT));

        // The user opens it: the podcast's link, which the manifest's filter gives to DeferredActivity.
        notification.contentIntent.send();
        ProgramStartTest.settle(activity, 500);
        Intent link = started();
        assertEquals("rdefreeapp://radio.app/p/technik-kompakt", link.getDataString());
        // Resolving the link against the manifest checks that its filter routes the link to
        // DeferredActivity; the test then gives the link straight to the main activity rather than
        // running that activity.
        assertEquals(DeferredActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ((BaseMainActivity) activity).onNewIntent(DeepLinkTest.deliver(link.getDataString()));
        ProgramStartTest.settle(activity, 6000);
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("PodcastDetailFragment") && shown.contains("Akkus im Winter"));
        // Both episode ids must be in the database, which shows that opening the podcast stored
        // its episodes and did not only show them.
        assertTrue(PodcastDetailTest.stored("SELECT id FROM EpisodeCoreData").containsAll(List.of("tk-004", "tk-001")));
    }

    /** The parameters that Android hands the scheduled job when it runs it. */
    static JobParameters parameters(JobInfo job) throws Exception {
        // JobParameters has no public constructor and its parameters differ between Android
        // levels, so this takes the first declared constructor with at least four parameters that
        // include a PersistableBundle. The bundle gets the job's extras, every int gets the job
        // id, every boolean gets false, and all other parameters stay null.
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length < 4 || !Arrays.asList(types).contains(PersistableBundle.class)) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
                else if (types[i] == int.class) args[i] = job.getId();
                else if (types[i] == boolean.class) args[i] = false;
            }
            // Needed because the chosen constructor is not public; without it newInstance throws
            // IllegalAccessException.
            constructor.setAccessible(true);
            return (JobParameters) constructor.newInstance(args);
        }
        // Reached only when no constructor has that shape, so the test fails with this message
        // rather than with a null job.
        throw new AssertionError("no JobParameters constructor");
    }

    @Test
    public void downloadPushDownloadsTheEpisode() throws Exception {
        // The device is online (validated), as media3's download requirements ask.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities with INTERNET and VALIDATED are set on the active network before launch, so
        // the download's network requirement is met from the start.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Activity activity = launch(5000);
        Airship.a().push.deliver(new PushMessage(push("category", "new_episode", "episodeName", "tk-002",
                "title", "Technik Kompakt", "alert", "New: Der Akku")));
        ProgramStartTest.settle(activity, 500);
        // The shown push scheduled the download job; Android runs it (the test's start).
        List<JobInfo> jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs();
        System.out.println("Jobs: " + jobs);
        assertEquals(1, jobs.size());
        // The one pending job must target DownloaderMonitorBackground, which the next line then
        // creates and starts by hand as Android would.
        assertEquals(DownloaderMonitorBackground.class.getName(), jobs.get(0).getService().getClassName());
        DownloaderMonitorBackground job = Robolectric.buildService(DownloaderMonitorBackground.class).create().get();
        // The job must return true from onStartJob, meaning its work goes on after the call and
        // ends with its finish, which is checked after the settle.
        assertTrue(job.onStartJob(parameters(jobs.get(0))));
        ProgramStartTest.settle(activity, 3000);
        PodcastDetailTest.stored("SELECT episodeId FROM EpisodeUserData WHERE downloadRequested = 1");
        assertTrue(shadowOf(job).getIsJobFinished());
        // The download service that the job asked for is started here, since Robolectric runs no
        // service on its own.
        PodcastDetailTest.startRequestedService(activity, EpisodeDownloadService.class);
        EpisodeDownloadManager downloads = ((AppApplication) RuntimeEnvironment.getApplication()).getComponent().downloadManagerProvider.get();
        Download download = downloads.manager.getDownloadIndex().getDownload("tk-002");
        System.out.println("Download: " + (download == null ? null : download.state + ", " + download.getBytesDownloaded() + " bytes"));
        // A completed download with more than 1000 bytes shows that the episode's file was
        // actually fetched, not only queued.
        assertTrue(download != null && download.state == Download.STATE_COMPLETED && download.getBytesDownloaded() > 1000);
        assertTrue(PodcastDetailTest.stored("SELECT episodeId FROM EpisodeUserData WHERE downloadRequested = 1 AND downloadDone = 1").contains("tk-002"));
        // The process ends: its download manager's thread with it.
        downloads.manager.release();
    }

    @Test
    public void inAppMessageOpensItsPage() throws Exception {
        Activity activity = launch(5000);
        // The message's JSON carries the category and target that the expected link below is built
        // from.
        InAppMessage message = new InAppMessage("podcast offer", new JsonMap(Map.of("category", "go_to_page", "target", "podcasts")));
        // display must return true, which shows that the app's display delegate took the message.
        assertTrue(Airship.a().inAppMessaging.display(message, "schedule-1", "positive_open"));
        Intent page = started();
        assertEquals(AppActivity.class.getName(), page.getComponent().getClassName());
        // The link is the go_to_page URI with the message's target, podcasts, as its path.
        assertEquals("radiode://go_to_page/podcasts", page.getDataString());
        ((BaseMainActivity) activity).onNewIntent(page);
        ProgramStartTest.settle(activity, 4000);
        List<String> shown = PodcastDetailTest.shown(activity);
        // A visible PodcastHost shows that the link opened the podcast tab.
        assertTrue(shown.toString(), shown.contains("PodcastHost"));
    }
}
