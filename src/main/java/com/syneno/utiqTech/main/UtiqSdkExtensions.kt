/*
 * Resolves the SDK's services from SdkLocator as properties of the Utiq object. The initializer is
 * looked up once and cached. The other three services are looked up again on every access, and a
 * ServiceMissing failure is rethrown as ErrorMessage.
 */
package com.syneno.utiqTech.main

import com.syneno.utiqTech.initializer.initializerProxy.PlatformInitializerProxy

/**
 * The lookup runs on first access; if it throws, the next access tries again.
 */
private val utiqInitializerLazy = lazy { SdkLocator.get(PlatformInitializerProxy::class) }

val Utiq.utiqInitializer: PlatformInitializerProxy
    get() = utiqInitializerLazy.value

val Utiq.utiqLoader: IdentificationLoader
    get() {
        val notFound = ErrorMessage()
        return try {
            SdkLocator.get(IdentificationLoader::class)
        } catch (e: ServiceMissing) {
            throw notFound
        }
    }

val Utiq.utiqConsentHandler: UtiqSessionManager
    get() {
        val notFound = ErrorMessage()
        return try {
            SdkLocator.get(UtiqSessionManager::class)
        } catch (e: ServiceMissing) {
            throw notFound
        }
    }

val Utiq.mnoPreCheckHandler: MNOPreAuthentication
    get() {
        val notFound = ErrorMessage()
        return try {
            SdkLocator.get(MNOPreAuthentication::class)
        } catch (e: ServiceMissing) {
            throw notFound
        }
    }
