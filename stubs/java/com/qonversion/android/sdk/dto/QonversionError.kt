// Stand-in for the Qonversion SDK's QonversionError (the SDK is not served by Maven Central).
package com.qonversion.android.sdk.dto

data class QonversionError(
    val description: String,
    val additionalMessage: String = "",
)
