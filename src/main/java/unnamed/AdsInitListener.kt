package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Told when the Google Mobile Ads SDK has initialized; logs the state of each ad network adapter. */
class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        for ((adapter, adapterStatus) in status.adapterStatusMap) {
            Log2.logger.debug(
                "MobileAds adapter %s: %s (%s)",
                adapter,
                adapterStatus.initializationState,
                adapterStatus.description
            )
        }
    }
}
