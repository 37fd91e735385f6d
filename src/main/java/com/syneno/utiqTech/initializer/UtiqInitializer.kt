/*
 * Internal contract to initialize the SDK with a token, check whether initialization happened, and
 * register success or failure callbacks.
 */
package com.syneno.utiqTech.initializer

internal interface UtiqInitializer {

    fun initializeSdk(
        sdkToken: String,
    )

    fun isInitialized(): Boolean

    fun sdkInitializationListener(sdkInitializerCallbacks: InitializerCallbacks)
}
