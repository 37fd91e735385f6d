package com.syneno.utiqTech.main

import android.app.Application
import com.syneno.utiqTech.data.models.UtiqOptions
import unnamed.UtiqFailureCallback as ErrorCallback
import unnamed.UtiqInitCallback as SuccessCallback

/**
 * The Utiq object that contains all the interface functions
 */
object Utiq {
    /**
     * check if the Sdk is initialized
     */
    @JvmStatic
    fun isInitialized(): Boolean? {
        // Resolving utiqInitializer goes through the locator, so this can throw before
        // initialization has happened.
        return try {
            utiqInitializer.isInitialized()
        } catch (e: Throwable) {
            // Only the locator and not-found errors are turned into false, so an SDK whose
            // services are not registered reads as not initialized; any other error is rethrown.
            if (e is ErrorMessage || e is NotInitialized || e is ServiceMissing) return false
            else throw e
        }
    }

    /**
     * Initialize Utiq Sdk using sdkToken and options
     * @param application: The application object
     * @param sdkToken: The Utiq backend sdk token
     * @param options: Optional for SDK initialization. See [UtiqOptions]
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        application: Application,
        sdkToken: String,
        options: UtiqOptions = UtiqOptions()
    ) {
        // Without callbacks, success or failure can still be observed later through onInitialize.
        utiqInitializer.initialize(application, sdkToken, options)
    }

    /**
     * Initialize Utiq Sdk using sdkToken, options and callbacks
     * User can subscribe to callback to get notified if the
     * initialization success or failure
     * @param application: The application object
     * @param sdkToken: The Utiq backend sdk token
     * @param options: Optional for SDK initialization. See [UtiqOptions]
     * @param onSuccessCallback: The callback that gets triggered
     * on successful initialization.
     * @param onErrorCallback: The callback that gets triggered if there
     * is some failure during initialization.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        application: Application,
        sdkToken: String,
        options: UtiqOptions = UtiqOptions(),
        onSuccessCallback: SuccessCallback,
        onErrorCallback: ErrorCallback
    ) {
        utiqInitializer.initialize(application, sdkToken, options, onSuccessCallback, onErrorCallback)
    }

    /**
     * To add a callback to get notified when the Utiq is initialized.
     * @param successCallback: The callback that gets triggered onSuccess
     * @param errorCallback: The callback that gets triggered if there
     * is some failure during initialization.
     */
    @JvmStatic
    fun onInitialize(
        successCallback: SuccessCallback,
        errorCallback: ErrorCallback
    ) {
        utiqInitializer.onInitialize(onSuccessCallback = successCallback, onErrorCallback = errorCallback)
    }

    /**
     * Fetch ID Connect data, optionally using a custom stub token
     * @param stubToken: The session token for the current session.
     * @param onDataCallback: To process IdConnectData received.
     * @param onErrorCallback: The callback that gets triggered if there
     * is some failure during processing data.
     */
    @JvmStatic
    @JvmOverloads
    fun fetchIdConnectData(stubToken: String? = null, onDataCallback: DataCallback, onErrorCallback: ErrorCallback) {
        // The callbacks are wrapped in lambdas so the loader receives function values regardless
        // of how the caller supplied them.
        utiqLoader.fetchIdConnectData(
            stubToken, { data -> onDataCallback(data) },
            { error -> onErrorCallback(error) }
        )
    }

    /**
     * To clear the IdConnectData available.
     */
    @JvmStatic
    fun clearData(){
        utiqLoader.clearIdConnectData()
    }

    /**
     * To accept consent for the current session.
     */
    @JvmStatic
    fun acceptConsent() {
        utiqConsentHandler.acceptConsent()
    }

    /**
     * To reject consent for the current session.
     * User can subscribe to the callbacks to get notified when the consent is rejected successfully.
     * @param onSuccessCallback: The callback that gets triggered
     * onConsentRejectSuccess.
     * @param onErrorCallback: The callback that gets triggered
     * onConsentRejectError.
     */
    @JvmStatic
    @JvmOverloads
    fun rejectConsent(
        onSuccessCallback: SuccessCallback? = null,
        onErrorCallback: ErrorCallback? = null
    ) {
        // The handler takes the error callback first and the success callback second; both are
        // optional, so a null callback is skipped instead of invoked.
        utiqConsentHandler.rejectConsent(
            { error -> onErrorCallback?.invoke(error) },
            { result -> onSuccessCallback?.invoke(result) }
        )
    }

    /**
     * Get consent accepted value. Returns false if no consent is stored.
     */
    @JvmStatic
    fun isConsentAccepted(): Boolean {
        // A missing consent record counts as not accepted, so this never returns null.
        return utiqConsentHandler.getConsent()?.isAccepted() == true
    }

    /**
     * Check EligibilityMNO for current Network
     * @param stubToken: The session token for the current session.
     * @param onPreIdentificationComplete: The callback that gets
     * triggered after eligibility check completion.
     * @param onErrorCallback: The callback that gets triggered if there
     * is some failure during eligibility check.
     */
    @JvmStatic
    fun checkMNOEligibility(
        stubToken: String? = null,
        onPreIdentificationComplete: PreIdentificationCallback,
        onErrorCallback: ErrorCallback
    ) {
        // Only the error callback is wrapped; the pre-identification callback is passed through as
        // given.
        mnoPreCheckHandler.startMNOPreIdentification(
            stubToken = stubToken,
            onError = { error -> onErrorCallback(error) },
            onPreIdentificationComplete = onPreIdentificationComplete
        )
    }

    /**
     * Get consent hub url
     * @param stubToken: The session token for the current session.
     * If provided, it is appended to the URL as a query parameter.
     * Returns: The ConsentHub URL.
     */
    @JvmStatic
    fun getConsentHubUrl(stubToken: String? = null): String {
        // Resolving the handler fails if the SDK services are not available
        utiqConsentHandler
        // Both null and empty stub tokens produce the plain URL without the query parameter.
        return if (!stubToken.isNullOrEmpty()) {
            "https://consenthub.example//?utiq_stub=$stubToken"
        } else {
            "https://consenthub.example/"
        }
    }
}
