// Stand-in for the Qonversion SDK's QLaunchMode (the SDK is not served by Maven Central): Analytics
// leaves purchases to the app's own billing code.
package com.qonversion.android.sdk.dto

enum class QLaunchMode {
    Analytics,
    SubscriptionManagement
}
