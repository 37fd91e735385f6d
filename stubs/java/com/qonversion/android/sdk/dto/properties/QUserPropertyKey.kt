// Stand-in for the Qonversion SDK's QUserPropertyKey (the SDK is not served by Maven Central): the
// user property the app sets.
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey {
    AdvertisingId
}
