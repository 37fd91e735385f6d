package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import de.calteto.android.ui.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AdsConfig;
import unnamed.AppSettings;
import unnamed.ConsentDecision;
import unnamed.PreferenceWriter;

/**
 * Issue 16, consent: a start without a stored answer shows the consent platform's message (its SDK's
 * stand-in, stubs/java/com/sourcepoint) over the screen; its answer is stored where the app reads it, and
 * the next start does not ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTestBase {
    private static final String MESSAGE = "We and our partners store and read information on your device for analytics, "
            + "personalised ads and content. Do you agree?";

    /**
     * A process's start stores KEY_CMP_USED from JsonHelper's cmp_active, read before the first fetch has
     * answered, when JsonHelper answers true for every key. In this JVM JsonHelper outlives the earlier
     * tests' starts (and reads the defaults' false since), so the test stores what a fresh process's start stores.
     */
    @Before
    public void freshProcessStart() {
        PreferenceWriter.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "KEY_CMP_USED", true);
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        ProgramStartTest.texts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen texts: " + texts);
        return texts;
    }

    static void tap(Activity activity, String label) throws InterruptedException {
        View button = find(activity.findViewById(android.R.id.content), label);
        if (button == null) throw new AssertionError("no button " + label);
        button.performClick();
        ProgramStartTest.settle(activity, 1000);
    }

    private static View find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void firstStartAsksAndTheNextStartKeepsTheAnswer() throws Exception {
        Activity main = launch(3000);
        AppSettings settings = ((AppApplication) main.getApplication()).component.preferencesProvider.get();
        assertFalse(settings.isConsentResolved());
        assertTrue(texts(main).contains(MESSAGE));

        tap(main, "Accept all");
        assertFalse(texts(main).contains(MESSAGE));
        assertTrue(settings.isConsentResolved());
        assertEquals(Boolean.TRUE, settings.getGoogleConsent());
        assertEquals(ConsentDecision.YES, AdsConfig.consentState.getValue());

        // The next start does not ask again.
        Activity second = Robolectric.buildActivity(AppActivity.class, main.getIntent()).setup().get();
        ProgramStartTest.settle(second, 2000);
        assertFalse(texts(second).contains(MESSAGE));
        assertNull(((AppActivity) second).consentManager);
    }

    @Test
    public void rejectedConsentTurnsOffGoogleAndUtiq() throws Exception {
        Activity main = launch(3000);
        AppSettings settings = ((AppApplication) main.getApplication()).component.preferencesProvider.get();
        assertTrue(texts(main).contains(MESSAGE));

        tap(main, "Reject all");
        assertFalse(texts(main).contains(MESSAGE));
        assertTrue(settings.isConsentResolved());
        assertEquals(Boolean.FALSE, settings.getGoogleConsent());
        assertEquals(ConsentDecision.NO, AdsConfig.consentState.getValue());
    }
}
