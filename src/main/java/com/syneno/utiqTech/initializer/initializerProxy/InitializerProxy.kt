/*
 * Fills a shared service locator with modules supplied by a dependencies loader, then forwards SDK
 * initialization calls to whichever initializer that locator resolves. initDependencies must run
 * first; until then the initializer is unresolved and initialize and isInitialized do nothing or
 * return null. The private loader field records which loader was applied, makes later loads
 * no-ops, and tells reset what to undo.
 */
package com.syneno.utiqTech.initializer.initializerProxy

import com.syneno.utiqTech.initializer.InitializerCallbacks
import com.syneno.utiqTech.initializer.UtiqInitializer
import unnamed.ContainerBuilder
import unnamed.DependenciesLoader
import unnamed.SdkNotInitializedError
import unnamed.ServiceContainer
import unnamed.ServiceLocator
import unnamed.ServiceLocatorException

open class InitializerProxy {
    private var dependenciesLoader: DependenciesLoader? = null

    // Resolved from the service locator on every access; null when it cannot be resolved.
    private val utiqInitializer: UtiqInitializer?
        get() {
            val container = ServiceLocator.container ?: return null
            val definition = container.findDefinition(UtiqInitializer::class) ?: return null
            val provider = container.providers.providerFor(definition.scope)
            // Any exception from resolving is swallowed, so callers get null instead of a throw.
            val instance = try {
                provider.resolve(definition)
            } catch (e: Throwable) {
                null
            }
            return instance as UtiqInitializer?
        }

    internal fun initDependencies(platformDependenciesLoader: DependenciesLoader) {
        // Only the first loader given to this proxy is used; later calls with any loader return
        // here until reset clears the field.
        if (dependenciesLoader != null) return
        // A loader already marked initialized is adopted without registering its modules a second
        // time.
        if (!platformDependenciesLoader.initialized) {
            val dispatcher = platformDependenciesLoader.dispatcher
            val initializers = platformDependenciesLoader.initializers
            // The lock keeps the module list and the container consistent when loaders run
            // concurrently.
            synchronized(ServiceLocator.lock) {
                val modules = ServiceLocator.modules
                if (modules.isNotEmpty()) {
                    // A non-empty module list means the locator was already populated, so a second
                    // load is rejected and the loader field stays null.
                    throw ServiceLocatorException("ServiceLocator is already initialized!", 4.toByte())
                }
                val container = ServiceLocator.container
                    ?: ServiceContainer(19.toByte()).also { ServiceLocator.container = it }
                val builder = ContainerBuilder(container)
                modules.add(dispatcher)
                modules.addAll(initializers)
                // The dispatcher runs first, then each initializer in array order, each
                // registering its definitions into the shared container.
                for (module in modules) {
                    module.invoke(builder)
                }
            }
            // Set only after every module ran, so a module that throws leaves the flag false.
            platformDependenciesLoader.initialized = true
        }
        dependenciesLoader = platformDependenciesLoader
    }

    fun initialize(sdkToken: String) {
        utiqInitializer?.initializeSdk(sdkToken)
    }

    fun initialize(sdkToken: String, sdkInitializerCallbacks: InitializerCallbacks) {
        utiqInitializer?.run {
            initializeSdk(sdkToken)
            setSdkInitializationListener(sdkInitializerCallbacks)
        }
    }

    /**
     * Yields null rather than false when no initializer can be resolved.
     */
    fun isInitialized() = utiqInitializer?.isInitialized()

    /**
     * Clears the service locator state so that dependencies can be loaded again.
     */
    fun reset() {
        // If no loader was applied, the locator is left untouched and only the field is cleared.
        dependenciesLoader?.apply {
            initialized = false
            synchronized(ServiceLocator.lock) {
                ServiceLocator.modules.clear()
                ServiceLocator.container = null
            }
        }
        dependenciesLoader = null
    }

    fun setSdkInitializationListener(sdkInitializerCallbacks: InitializerCallbacks) {
        // Unlike initialize, an unresolved initializer is reported to the callbacks as
        // SdkNotInitializedError.
        utiqInitializer?.run { sdkInitializationListener(sdkInitializerCallbacks) }
            ?: sdkInitializerCallbacks.failureAction(SdkNotInitializedError())
    }

}
