package unnamed;

import android.content.Context;

import de.calteto.android.base.models.SubscriptionStoreType;

/**
 * The app's preferences as the account, sign-in and ads code sees them (UserAuthController,
 * BaseMainActivity, the fragments' accountManager): AppSettings is the one implementation, and
 * AppComponent hands the same AppSettings out as preferences, accountManager and debugModeAware.
 */
public interface AccountManager extends DebugModeAware
{
    Context getContext();

    /** The store the user's subscription was bought in, or null if none is stored. */
    SubscriptionStoreType getSubscriptionStoreType();

    void setSubscriptionStoreType(SubscriptionStoreType storeType);
}
