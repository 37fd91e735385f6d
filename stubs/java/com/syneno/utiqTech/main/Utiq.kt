// Stand-in for the front of the Utiq SDK (com.syneno.utiqTech.main.Utiq: ad-targeting ids through the
// mobile network operator). The SDK's internals (its service locator, SdkLocator, IdentificationLoader,
// UtiqSessionManager, MNOPreAuthentication and the network layer) are not in the sources, no Maven
// artifact serves them, and the Utiq server can't be had; src/main/java/com/syneno/utiqTech/main/Utiq.kt,
// the SDK's own front over those internals, stays out of the build. Only the calls the app makes.
// Initialization needs the SDK configs that the Utiq server hands out for the token, so it fails here
// with the SDK's error for an unreachable service; the consent answer is kept on the device.
package com.syneno.utiqTech.main

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.syneno.utiqTech.data.models.IdConnectData
import com.syneno.utiqTech.data.models.UtiqOptions
import unnamed.UtiqConfigError
import unnamed.UtiqFailureCallback as ErrorCallback
import unnamed.UtiqInitCallback as SuccessCallback

object Utiq {
    private const val PREFERENCES = "utiq_sdk"
    private const val KEY_CONSENT_ACCEPTED = "consent_accepted"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var preferences: SharedPreferences? = null
    private var initialized = false

    /** Whether the SDK is initialized; null before initialize was called. */
    @JvmStatic
    fun isInitialized(): Boolean? = if (preferences == null) null else initialized

    @JvmStatic
    @JvmOverloads
    fun initialize(application: Application, sdkToken: String, options: UtiqOptions = UtiqOptions()) {
        initialize(application, sdkToken, options, SuccessCallback {}, ErrorCallback {})
    }

    /**
     * Reports the outcome on the main thread: an empty token is refused as by the SDK; any other
     * token fails because the SDK configs can't be fetched from the Utiq server.
     */
    @JvmStatic
    fun initialize(
        application: Application,
        sdkToken: String,
        options: UtiqOptions = UtiqOptions(),
        onSuccessCallback: SuccessCallback,
        onErrorCallback: ErrorCallback
    ) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        initialized = false
        val error = if (sdkToken.isEmpty()) {
            UtiqConfigError("SDK initialized with empty token, SDK token can not be empty!", -1986L)
        } else {
            UtiqConfigError("Utiq service not reachable, Utiq SDK will not initialize!", -1960L)
        }
        if (options.isEnableLogging()) {
            android.util.Log.d("Utiq", "initialize failed: ${error.message}")
        }
        mainHandler.post { onErrorCallback.onError(error) }
    }

    /** Receives the ID Connect data (the Utiq ids) that fetchIdConnectData got. */
    fun interface DataCallback {
        fun onData(data: IdConnectData)
    }

    /**
     * The ids come from the Utiq server for the mobile network operator's identification; as the
     * SDK is never initialized here, the error callback gets the SDK's not-initialized error.
     */
    @JvmStatic
    @JvmOverloads
    fun fetchIdConnectData(stubToken: String? = null, onDataCallback: DataCallback, onErrorCallback: ErrorCallback) {
        onErrorCallback.onError(UtiqConfigError("Sdk Initialized with invalid or empty token!", -1982L))
    }

    /** Clears the ids and the stored consent. */
    @JvmStatic
    fun clearData() {
        preferences?.edit()?.clear()?.apply()
    }

    @JvmStatic
    fun acceptConsent() {
        preferences?.edit()?.putBoolean(KEY_CONSENT_ACCEPTED, true)?.apply()
    }

    @JvmStatic
    @JvmOverloads
    fun rejectConsent(onSuccessCallback: SuccessCallback? = null, onErrorCallback: ErrorCallback? = null) {
        val stored = preferences
        if (stored == null) {
            onErrorCallback?.onError(UtiqConfigError("Sdk Initialized with invalid or empty token!", -1982L))
            return
        }
        stored.edit().putBoolean(KEY_CONSENT_ACCEPTED, false).apply()
        onSuccessCallback?.onSuccess()
    }

    /** False when no consent is stored. */
    @JvmStatic
    fun isConsentAccepted(): Boolean = preferences?.getBoolean(KEY_CONSENT_ACCEPTED, false) == true

    @JvmStatic
    fun getConsentHubUrl(stubToken: String? = null): String {
        return if (!stubToken.isNullOrEmpty()) {
            "https://consenthub.example//?utiq_stub=$stubToken"
        } else {
            "https://consenthub.example/"
        }
    }
}
