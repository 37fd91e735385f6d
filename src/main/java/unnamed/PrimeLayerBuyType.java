package unnamed;

/**
 * The buttons whose taps are tracked as "tap_button" (button_name: the constant's name in lower
 * case, AnalyticsTracker.nameOf): the account's, the prime offer's and the settings' buttons.
 */
public enum PrimeLayerBuyType {
    ACCOUNT_CHANGE_MAIL,
    ACCOUNT_CHANGE_PASSWORD,
    ACCOUNT_DELETE,
    ACCOUNT_DELETE_BACK,
    ACCOUNT_DELETE_SUPPORT,
    ACCOUNT_LOGIN,
    ACCOUNT_SIGN_UP_LATER,
    ACCOUNT_SIGN_UP_NOW,
    ONBOARDING_PRIME_SKIP,
    PRIME_CMP_ACCEPT_TRACKING,
    PRIME_CMP_SUBSCRIBE,
    PRIME_LAYER_CLOSE,
    SETTINGS_PRIME_BANNER_EDIT
}
