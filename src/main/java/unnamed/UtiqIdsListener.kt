package unnamed

import com.syneno.core.error.UtiqError
import com.syneno.utiqTech.data.models.IdConnectData
import com.syneno.utiqTech.main.Utiq

/**
 * Told the outcome of fetching the Utiq ids after the consent was given (AdsConfig's consent
 * signals; formerly UtiqConsentCallback kinds 16 and 17).
 */
object UtiqIdsListener : Utiq.DataCallback, UtiqFailureCallback {

    /**
     * The ad-tech id goes to Prebid as the external user id of the Utiq source, which the consent
     * revocation clears again.
     */
    override fun onData(data: IdConnectData) {
        Log2.logger.debug("Utiq ids received, atid present = %s", data.atid != null)
        CookieSyncer.updateExternalUserId(AdsConfig.UTIQ_SOURCE, 1, data.atid, null)
    }

    override fun onError(error: UtiqError) {
        // An opt-out error is turned into a NO decision instead of being reported as an error;
        // other errors go to the shared handler.
        if (error is UtiqOptOutError) {
            Log2.logger.warn("User opted out from Utiq, rejecting consent")
            AdsConfig.consentState.value = ConsentDecision.NO
            val consentManager = AdsConfig.consentManagerRef.get()
            // The manager is held by a reference that can be empty, so rejection is skipped when
            // none is registered.
            consentManager?.rejectUtiqConsent(false)
        } else {
            AdsConfig.handleError(error)
        }
    }
}
