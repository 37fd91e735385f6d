// Stand-in for the Qonversion SDK's QonversionUserCallback (the SDK is not served by Maven Central).
package com.qonversion.android.sdk.listeners

import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError

interface QonversionUserCallback {
    fun onSuccess(user: QUser)

    fun onError(error: QonversionError)
}
