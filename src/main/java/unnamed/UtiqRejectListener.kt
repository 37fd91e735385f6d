package unnamed

import com.syneno.core.error.UtiqError
import com.syneno.utiqTech.main.Utiq

/**
 * Told the outcome of rejecting the Utiq consent (AdsConfig's consent signals; formerly
 * UtiqConsentCallback kinds 18 and 19): a completed rejection wipes the SDK's data.
 */
object UtiqRejectListener : UtiqInitCallback, UtiqFailureCallback {

    override fun onSuccess() {
        Log2.logger.debug("Utiq consent rejected successfully")
        Utiq.clearData()
    }

    override fun onError(error: UtiqError) {
        AdsConfig.handleError(error)
    }
}
