/*
 * Opens the prime tab from the bottom bar, finds the visible prime screen among nested fragment
 * managers, and checks that its UI state lists prime's features with no offers. It then starts a
 * purchase of a monthly offer built by hand, in BillingManager's scope on the main dispatcher,
 * settles the looper so that coroutine runs, and checks that neither the user's state nor
 * BillingManager's prime state turned to prime.
 */
package de.calteto.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BillingManager;
import unnamed.BillingPeriod;
import unnamed.BillingPeriodInfo;
import unnamed.Price;
import unnamed.PrimeScreenState;
import unnamed.SubscriptionOfferModel;
import unnamed.UserAuthController;

/**
 * Issue 14: the prime tab shows the prime offer with prime's features; Google Play's billing can't be
 * had here, so no offer is on sale, and a purchase of an offer ends without prime.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrimeTest extends AppTestBase {
    /**
     * Searches depth-first through each fragment and then its child fragments, returning the first
     * visible PrimeScreenFragment. The children of a hidden fragment are still searched. Returns
     * null when there is none, which the test turns into a failed assert.
     */
    static PrimeScreenFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof PrimeScreenFragment && f.isVisible()) return (PrimeScreenFragment) f;
            PrimeScreenFragment child = find(f.getChildFragmentManager().getFragments());
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void primeTabShowsTheOfferUnpaid() throws Exception {
        Activity activity = launch(5000);
        BottomNavigationView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        bar.setSelectedItemId(R.id.menu_main_prime);
        ProgramStartTest.settle(activity, 5000);
        List<String> fragments = SettingsTest.shown(activity, new ArrayList<>());
        PrimeScreenFragment prime = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        // The shown fragments are the assert's message, so a failure shows which screen was open
        // instead of the prime screen.
        assertTrue(fragments.toString(), prime != null);
        PrimeScreenState state = prime.getUiState().getValue();
        System.out.println("Prime screen: " + state);
        assertTrue(state.toString(), state.getItems().contains("No ads") && state.getOffers().isEmpty());

        // A purchase of an offer finds no billing service: no purchase, no prime.
        SubscriptionOfferModel offer = new SubscriptionOfferModel("prime", "monthly", "token", "4.99 EUR",
                new Price(4.99, "EUR"), new BillingPeriodInfo(BillingPeriod.MONTH, 1), new ArrayList<>());
        // As an offer's row does: the purchase runs in the billing's scope.
        BuildersKt.launch(BillingManager.INSTANCE.getScope(), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> BillingManager.INSTANCE.launchPurchase((FragmentActivity) activity, offer, continuation));
        // The launched coroutine runs on the main dispatcher, which Robolectric only advances
        // while the main looper is idled, so without this settle the purchase would not have run
        // before the checks.
        ProgramStartTest.settle(activity, 3000);
        UserAuthController auth = ((AppApplication) activity.getApplication()).component.userAuthControllerProvider.get();
        System.out.println("Prime state: " + BillingManager.INSTANCE.getPrimeState().getValue() + ", user: " + auth.getUserState());
        assertFalse(auth.getUserState().isPremium());
        // Boolean.TRUE.equals counts a null prime state as not prime, where unboxing would throw.
        assertFalse(Boolean.TRUE.equals(BillingManager.INSTANCE.getPrimeState().getValue()));
    }
}
