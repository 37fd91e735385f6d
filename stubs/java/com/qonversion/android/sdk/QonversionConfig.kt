// Stand-in for the Qonversion SDK's com.qonversion.android.sdk.QonversionConfig (the SDK is not
// served by Maven Central): project key, launch mode and environment, made by its Builder.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig internal constructor(
    val context: Context,
    val projectKey: String,
    val launchMode: QLaunchMode,
    val environment: QEnvironment,
) {
    class Builder(
        private val context: Context,
        private val projectKey: String,
        private val launchMode: QLaunchMode,
    ) {
        private var environment = QEnvironment.Production

        fun setEnvironment(environment: QEnvironment): Builder = apply { this.environment = environment }

        fun build(): QonversionConfig {
            require(projectKey.isNotBlank()) { "Project key is empty" }
            return QonversionConfig(context.applicationContext ?: context, projectKey, launchMode, environment)
        }
    }
}
