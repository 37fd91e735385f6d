// Stand-in for the Qonversion SDK's QUser (the SDK is not served by Maven Central).
package com.qonversion.android.sdk.dto

data class QUser(
    val qonversionId: String,
    val identityId: String?,
)
