package unnamed

import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Told whether the Play Store's install referrer service could be reached (started at the app's
 * start); the outcome is logged. The connection's client is owned by the caller.
 */
class InstallReferrerListener(private val kind: Byte) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        Log2.logger.debug("onInstallReferrerSetupFinished with responseCode = %s", responseCode)
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log2.logger.debug("onInstallReferrerServiceDisconnected")
    }
}
