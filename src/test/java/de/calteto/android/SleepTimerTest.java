package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import de.calteto.android.ui.AppActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.MinutesValue;
import unnamed.PlaybackType;
import unnamed.SleepTimerController;
import unnamed.SleepTimerCountDown;

/**
 * Issue 13: a one-minute sleep timer set while a station plays pauses the playback once the clock has passed the
 * minute. The timer is set as SleepTimerBottomSheet.selectSleepTimerValue sets a minutes value (the sheet itself is
 * out of the build, see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepTimerTest extends PlayerTestBase {
    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        Activity activity = launch(5000);
        ((AppActivity) activity).playStation("alsterwelle", true, true);
        assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());

        SleepTimerController controller = ((AppApplication) RuntimeEnvironment.getApplication()).component.sleepTimerControllerProvider.get();
        controller.state.selectedSleepTimerValue.setValue(new MinutesValue(1));
        controller.resetTimers();
        SleepTimerCountDown countDown = new SleepTimerCountDown(60_000L, controller);
        countDown.start();
        controller.countDownTimer = countDown;

        ProgramStartTest.settle(activity, 2000);
        assertTrue(servicePlayer().getPlayWhenReady());
        // The clock passes the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ProgramStartTest.settle(activity, 2000);
        assertFalse(servicePlayer().getPlayWhenReady());
        assertFalse(playerState().state.isActive());
    }
}
