package unnamed

/**
 * Where the consent platform's answers go: the Google consent (KEY_CONSENT_GOOGLE, which
 * AppSettings.getGoogleConsent reads; Firebase Analytics and the ad requests follow it), the Utiq
 * consent (AdsConfig.consentState, which ConsentSignalHandler follows) and the log of the others,
 * which nothing in the app reads. Nothing is consented to while no consent platform is in use.
 */
object ConsentUtils {
    private const val KEY_CONSENT_GOOGLE = "KEY_CONSENT_GOOGLE"

    @JvmStatic
    fun getWrapper(): ConsentController = ConsentController

    /** The consent platform acts only where remote config switched it on (KEY_CMP_USED, stored at the app's start). */
    @JvmStatic
    fun isAllowed(action: String): Boolean {
        val allowed = ConsentController.preferences.isCmpUsed
        Log2.logger.debug("isAllowed(%s) -> %s", action, allowed)
        return allowed
    }

    /** The tracking vendor's consent. */
    @JvmStatic
    fun setPrimaryConsent(decision: ConsentDecision) {
        Log2.logger.debug("tracking consent = %s", decision)
    }

    /** The advertising vendor's consent; true when ads may be personalised. */
    @JvmStatic
    fun setSecondaryConsent(decision: ConsentDecision): Boolean {
        Log2.logger.debug("advertising consent = %s", decision)
        return decision == ConsentDecision.YES
    }

    /** The TCF vendor's consent with the TCF consent string. */
    @JvmStatic
    fun setConsentWithPayload(decision: ConsentDecision, euconsent: String?) {
        Log2.logger.debug("tcf consent = %s, consent string = %s", decision, euconsent)
    }

    /** The two measurement vendors' consents. */
    @JvmStatic
    fun setCombinedConsent(first: ConsentDecision, second: ConsentDecision) {
        Log2.logger.debug("measurement consents = %s, %s", first, second)
    }

    /**
     * The Google vendor's consent, with Google's consent mode: stored where AppSettings reads it
     * (removed for DEFAULT), then handed to Firebase Analytics again.
     */
    @JvmStatic
    fun setMarketingConsent(decision: ConsentDecision, consentMode: Map<String, String>?) {
        Log2.logger.debug("google consent = %s, consent mode = %s", decision, consentMode)
        val editor = PreferenceUtils.getPreferences(ConsentController.application).edit()
        if (decision == ConsentDecision.DEFAULT) {
            editor.remove(KEY_CONSENT_GOOGLE)
        } else {
            editor.putBoolean(KEY_CONSENT_GOOGLE, decision == ConsentDecision.YES)
        }
        editor.apply()
        ConsentStarter.requestGoogleProductsStart(TrackingSource.DEFAULT)
    }

    /** The Utiq consent, which ConsentSignalHandler accepts or rejects with the Utiq SDK. */
    @JvmStatic
    fun setUtiqConsent(decision: ConsentDecision) {
        AdsConfig.consentState.value = decision
    }
}
