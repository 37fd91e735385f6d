package unnamed

import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionUserCallback as SdkUserCallback

/** Told the Qonversion user of this installation, asked for at the app's start; the answer is logged. */
class QonversionUserCallback : SdkUserCallback {
    override fun onSuccess(user: QUser) {
        Log2.logger.debug("Qonversion user: qonversionId = %s, identityId = %s", user.qonversionId, user.identityId)
    }

    override fun onError(error: QonversionError) {
        Log2.logger.warn("Qonversion user not available: %s %s", error.description, error.additionalMessage)
    }
}
