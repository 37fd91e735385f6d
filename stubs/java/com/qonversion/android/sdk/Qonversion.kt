// Stand-in for the Qonversion SDK's com.qonversion.android.sdk.Qonversion (subscription analytics;
// the SDK is not served by Maven Central). Only the calls the app makes; no Qonversion server is
// contacted, and the user it reports has no entitlements (billing answers unpaid).
package com.qonversion.android.sdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import java.util.UUID

interface Qonversion {
    fun userInfo(callback: QonversionUserCallback)

    fun setUserProperty(key: QUserPropertyKey, value: String)

    fun syncPurchases()

    companion object {
        @Volatile
        private var instance: Qonversion? = null

        @JvmStatic
        val shared: Qonversion
            get() = instance ?: throw UninitializedPropertyAccessException(
                "Qonversion has not been initialized. You should call the initialize method " +
                    "before accessing the shared instance of Qonversion."
            )

        // Locked on the companion in the body: a synchronized static method is not allowed in an
        // interface (the JVM refuses to load it).
        @JvmStatic
        fun initialize(config: QonversionConfig): Qonversion = synchronized(this) {
            instance?.let {
                Log.w("Qonversion", "Qonversion has been initialized already")
                return it
            }
            return LocalQonversion(config).also { instance = it }
        }
    }
}

/** The stand-in's instance: keeps the user and the user properties on the device. */
internal class LocalQonversion(private val config: QonversionConfig) : Qonversion {
    private val user: QUser
    private val properties = LinkedHashMap<QUserPropertyKey, String>()

    init {
        val prefs = config.context.getSharedPreferences("com.qonversion.standin", android.content.Context.MODE_PRIVATE)
        val id = prefs.getString("qonversion_id", null)
            ?: ("QON_" + UUID.randomUUID().toString().replace("-", "")).also {
                prefs.edit().putString("qonversion_id", it).apply()
            }
        user = QUser(id, null)
    }

    override fun userInfo(callback: QonversionUserCallback) {
        Handler(Looper.getMainLooper()).post { callback.onSuccess(user) }
    }

    @Synchronized
    override fun setUserProperty(key: QUserPropertyKey, value: String) {
        properties[key] = value
    }

    override fun syncPurchases() {
        Log.d("Qonversion", "syncPurchases: no Qonversion server in this build, nothing sent")
    }
}
