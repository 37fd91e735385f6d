package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import de.calteto.android.ui.AppActivity;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import timber.log.Timber;
import unnamed.BillingManager;
import unnamed.PlaybackType;
import unnamed.PreferenceUtils;
import unnamed.UserAuthController;

/**
 * Issue 16, ad places: no ad server can be had, so no ad fills, and each place does what its code does without a fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPlacesTest extends PlayerTestBase {
    /** The ad controller's and ad loader's log lines of the interstitial before playback. */
    static List<String> adLog() {
        List<String> lines = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("onItemPlay") || message.startsWith("showInterstitial") || message.startsWith("loadDisplayAd"))
                    lines.add(message);
            }
        });
        return lines;
    }

    @Test
    public void playingAStationAsksForTheInterstitialAndPlaysOn() throws Exception {
        // The debug settings' "Select Enabled Ads" without the pre-roll (whose VAST request the tree does not hold):
        // the ad before a station's playback is then the interstitial.
        PreferenceUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("KEY_DEBUG_AD_CATEGORIES", Set.of("INTERSTITIAL", "BANNER")).commit();
        List<String> log = adLog();
        try {
            Activity activity = launch(5000);
            ((AppActivity) activity).playStation("alsterwelle", true, true);
            assertTrue(awaitState(activity, PlaybackType.FAILED, 10000).state.isActive());
            ProgramStartTest.settle(activity, 1000);
            System.out.println("Ad log: " + log);
            assertTrue(log.toString(), log.contains("loadDisplayAd called with: type = STATION"));
            // No ad fills: the station plays on.
            assertEquals("alsterwelle#STATION", playerRepository().getState().item().mediaId);
            assertTrue(servicePlayer().isPlaying());

            // A paying user (the billing stand-in's answer set by the test) gets no ad request.
            BillingManager.INSTANCE.setPrimeState(true);
            UserAuthController users = ((AppApplication) activity.getApplication()).component.userAuthControllerProvider.get();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> users.immediatelyUpdateUserState(continuation));
            log.clear();
            ((AppActivity) activity).playStation("nordfunk-eins", true, true);
            ProgramStartTest.settle(activity, 3000);
            System.out.println("Ad log, paying user: " + log);
            assertEquals("nordfunk-eins#STATION", playerRepository().getState().item().mediaId);
            assertTrue(log.toString(), log.stream().anyMatch(line -> line.startsWith("onItemPlay")));
            assertTrue(log.toString(), log.stream().noneMatch(line -> line.startsWith("loadDisplayAd")));
        } finally {
            Timber.uprootAll();
        }
    }
}
