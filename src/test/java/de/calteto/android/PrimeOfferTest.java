package de.calteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import de.calteto.android.appbase.ui.activities.PrimeActivity;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.ui.AppActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.PrimeScreenState;
import unnamed.UserAuthController;

/**
 * Issue 14: the prime links open the prime offer in its own activity (the prime page through
 * AppActivity.openPrimeOffer, the prime promotion through the player layer's showLayer); the offer
 * shows prime's features and no offer on sale, as Google Play's billing can't be had, and its close row
 * closes it. Nothing grants prime.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrimeOfferTest extends AppTestBase {
    /** The link arrives at the running app; the activity that it starts. */
    static Intent follow(Activity main, String link) throws InterruptedException {
        ((AppActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        ProgramStartTest.settle(main, 2000);
        Intent started = shadowOf(main).getNextStartedActivity();
        System.out.println(link + " starts " + started);
        assertEquals(PrimeActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void primeLinksOpenTheOfferUnpaid() throws Exception {
        Activity main = launch(5000);
        assertEquals(2, follow(main, "radiode://go_to_page/prime_promo").getIntExtra("BUNDLE_KEY_PRIME_TYPE", -1));

        Activity offer = Robolectric.buildActivity(PrimeActivity.class, follow(main, "radiode://go_to_page/prime")).setup().get();
        ProgramStartTest.settle(offer, 3000);
        PrimeScreenFragment prime = PrimeTest.find(((FragmentActivity) offer).getSupportFragmentManager().getFragments());
        PrimeScreenState state = prime.getUiState().getValue();
        System.out.println("Prime offer: " + state);
        assertTrue(state.toString(), state.isStandalone() && state.getOffers().isEmpty());
        List<String> texts = OnboardingTest.composeTexts(offer);
        assertTrue(texts.toString(), texts.contains("\u2713 No ads") && texts.contains("No offer is available right now."));

        UserAuthController auth = ((AppApplication) main.getApplication()).component.userAuthControllerProvider.get();
        assertFalse(auth.getUserState().isPremium());
        assertTrue(OnboardingTest.tap(offer, "Close"));
        assertTrue(offer.isFinishing());
        assertEquals(1, shadowOf(offer).getResultCode());
    }
}
