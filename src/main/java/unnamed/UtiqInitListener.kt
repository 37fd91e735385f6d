package unnamed

import com.syneno.core.error.UtiqError
import com.syneno.utiqTech.main.Utiq

/**
 * Told how the Utiq SDK's initialization ended (AppApplication's Utiq setup; formerly
 * UtiqConsentCallback kinds 14 and 15): on success the SDK counts as initialized in
 * [AdsConfig.initialized], which lets the consent signals reach it; a failure is handled by
 * [AdsConfig.handleError].
 */
object UtiqInitListener : UtiqInitCallback, UtiqFailureCallback {

    override fun onSuccess() {
        Log2.logger.debug("Utiq SDK initialized successfully")
        Log2.logger.debug("Utiq consent accepted: %s", Utiq.isConsentAccepted())
        AdsConfig.initialized.value = true
    }

    override fun onError(error: UtiqError) {
        AdsConfig.handleError(error)
    }
}
