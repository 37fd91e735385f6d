/*
 * Lists the account and subscription screens, each tied to a fixed tracking name. The constructor
 * stores the name for each constant, and getTrackingName returns it to meet the ScreenTrackable2
 * contract.
 */
package unnamed;

public enum AccountScreen implements ScreenTrackable2 {

    LOGIN_MANAGE_GOOGLE("credentials_unmanageable_google"),

    LOGIN_MANAGE_APPLE("credentials_unmanageable_apple"),

    LOGIN_SUCCESS_PRIME("prime_subscription_linked_to_account"),

    LOGIN_SUCCESS_FREE("welcome_back"),

    SIGN_UP_SUCCESS_PRIME("sign_up_successful"),

    SUBSCRIPTION_MANAGE_NONLOCAL_APPLE("prime_subscription_unmanageable_apple"),

    SUBSCRIPTION_MANAGE_NONLOCAL_GOOGLE("prime_subscription_unmanageable_google"),

    SUBSCRIPTION_MANAGE_NONLOCAL_WEB("prime_subscription_unmanageable_web"),

    SUBSCRIPTION_DELETE_ACTIVE("active_subscription"),

    LOGOUT_CONFIRMATION("logout_confirmation");

    /**
     * Set once for each constant by the constructor; it is public, so callers can read it directly
     * or through getTrackingName.
     */
    public final String trackingName;

    AccountScreen(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return trackingName;
    }

}
