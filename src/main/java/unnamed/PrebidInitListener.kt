package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener

/**
 * Told how the Prebid SDK's initialization ended (CookieSyncer.withInitializedPrebid; formerly
 * CallbackAdapter kind 8 around SwitchLambda kind 18): on SUCCEEDED the request runs on the main
 * thread in a job of its own; any other status calls [onError] straight away.
 */
class PrebidInitListener(
    private val onError: () -> Any?,
    private val onSuccess: () -> Any?
) : SdkInitializationListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        Log2.logger.info("onInitializationComplete with status = {%s}", status)
        Log2.logger.info("withInitializedPrebid result = %s", status)
        if (status == InitializationStatus.SUCCEEDED) {
            CoroutineScope(Job() + Dispatchers.Main).launch { onSuccess() }
        } else {
            onError()
        }
    }
}
