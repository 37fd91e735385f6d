/*
 * Android entry point that builds the platform module set from an Application and options, loads
 * it into the shared locator, then starts the SDK with a token. Each initialize overload loads
 * dependencies first and then delegates to the base class. Success and error callbacks are wrapped
 * into one InitializerCallbacks object.
 */
package com.syneno.utiqTech.initializer.initializerProxy

import android.app.Application
import com.syneno.core.di.coreModules
import com.syneno.core.error.UtiqError
import com.syneno.utiqTech.data.models.UtiqOptions
import com.syneno.utiqTech.initializer.InitializerCallbacks
import unnamed.Dispatcher
import unnamed.UtiqFailureCallback as ErrorCallback
import unnamed.Initializer
import unnamed.PlatformDependenciesLoader
import unnamed.UtiqInitCallback as SuccessCallback
import unnamed.coreModuleDefaults
import unnamed.platformModule
import unnamed.sdkModule

object PlatformInitializerProxy : InitializerProxy() {
    private fun initDependencies(application: Application, options: UtiqOptions) {
        val dispatcher = Dispatcher(10.toByte(), application)
        // The base loader registers the dispatcher first, then these modules in this order.
        val initializers: Array<Initializer> =
            arrayOf(sdkModule, platformModule, coreModules(options.coreOptions, coreModuleDefaults))

        // A new loader is built on every call, but the base ignores it once one is stored, so only
        // the first call's application and options take effect.
        initDependencies(PlatformDependenciesLoader(dispatcher, initializers))
    }

    private fun initializationListener(
        successCallback: SuccessCallback,
        errorCallback: ErrorCallback,
    ) = object : InitializerCallbacks {
        override fun successAction() = successCallback.onSuccess()
        override fun failureAction(error: UtiqError) {
            errorCallback.onError(error)
        }
    }

    fun initialize(application: Application, sdkToken: String, options: UtiqOptions) {
        initDependencies(application, options)
        // If the initializer cannot be resolved, this silently does nothing.
        initialize(sdkToken)
    }

    fun initialize(
        application: Application,
        sdkToken: String,
        options: UtiqOptions,
        successCallback: SuccessCallback,
        errorCallback: ErrorCallback,
    ) {
        initDependencies(application, options)
        initialize(sdkToken, initializationListener(successCallback, errorCallback))
    }

    /**
     * Only attaches callbacks and loads nothing; before dependencies exist, the error callback
     * immediately gets SdkNotInitializedError.
     */
    fun onInitialize(
        successCallback: SuccessCallback,
        errorCallback: ErrorCallback,
    ) {
        setSdkInitializationListener(initializationListener(successCallback, errorCallback))
    }
}
