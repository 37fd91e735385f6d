package de.calteto.android;

import android.app.Activity;
import android.content.Intent;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The tests of the program: the API stand-in runs around each class, and the program starts as Android starts it. */
public abstract class AppTestBase {
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerProcess.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        ApiServerProcess.stop();
    }

    /**
     * Robolectric does not start a service that the app binds; left to itself it answers the bind with no service.
     * Where a test does not create the playback service (PlayerTestBase does), the bind is refused, as Android
     * refuses one to a service that cannot start, and the app goes on without a player.
     */
    @Before
    public void bindPlaybackService() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), de.calteto.android.player.media.MediaService.class));
    }

    /**
     * Each test is a new process: media3's download services keep their download manager (and the service it serves)
     * in a static map, which a new process starts without; else the next test's service finds the last one's.
     */
    @Before
    public void forgetDownloadServices() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.media3.exoplayer.offline.DownloadService.class, "downloadManagerHelpers")).clear();
    }

    /** The launcher activity that the package manager names, set up, after millis of main looper time. */
    static Activity launch(long millis) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ProgramStartTest.settle(activity, millis);
        return activity;
    }
}
