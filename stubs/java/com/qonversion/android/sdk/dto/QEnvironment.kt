// Stand-in for the Qonversion SDK's QEnvironment (the SDK is not served by Maven Central).
package com.qonversion.android.sdk.dto

enum class QEnvironment {
    Sandbox,
    Production
}
