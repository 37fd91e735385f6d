/*
 * Turns an SDK token into a UtiqConfigParams holding a base URL and template data. It first
 * fetches a configs map, then fetches the template data that the map points to. initializeSdk
 * passes a keyed flow to requestExecuter.launch along with onSuccess and onFailure. Those handlers
 * record the outcome in UtiqConfigs and notify every stored listener. Listeners added before a
 * success wait in the list, while those added after it are called at once.
 */
package com.syneno.utiqTech.initializer

import com.syneno.core.error.UtiqError
import com.syneno.core.utils.flowOfError
import com.syneno.utiqTech.data.local.utiqConfigs.UtiqConfigs
import com.syneno.utiqTech.data.models.UtiqConfigParams
import com.syneno.utiqTech.initializer.sdkConfigsLoader.SdkConfigsLoader
import com.syneno.utiqTech.initializer.templateDataLoader.TemplateDataLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.KeyedFlow
import unnamed.MutexProvider
import unnamed.UtiqConfigError

class UtiqInitializerImpl(
    private val sdkConfigsLoader: SdkConfigsLoader,
    private val templateDataLoader: TemplateDataLoader,
    private val requestExecuter: MutexProvider,
    private val sdkConfigs: UtiqConfigs
) : UtiqInitializer {
    /**
     * Only onSuccess sets this to true, so once a run succeeds, initializeSdk returns early and
     * new listeners fire immediately.
     */
    private var isSdkTokenValid = false
    private val initMutex = Mutex()

    private var initState = InitState.NOT_INITIALIZED
    enum class InitState {
        NOT_INITIALIZED, INITIALIZING, INITIALIZED, FAILED
    }
    /**
     * A single fixed key object, so every flow built by this instance carries the same key.
     */
    private val uniqueFlowKey = Any()

    private val initializerCallbacks= arrayListOf<InitializerCallbacks>()


    private fun initializeSdkFlow(sdkToken: String): Flow<UtiqConfigParams> {

        // An empty token fails without any fetch and raises its own flag, which keeps it distinct
        // from the invalid-token flag set in onFailure.
        if (sdkToken.isEmpty()) {
            sdkConfigs.isInitializedWithEmptyToken=true
            return flowOfError(UtiqConfigError("SDK initialized with empty token, SDK token can not be empty!", -1986L))
        }
        sdkConfigs.isInitializedWithEmptyToken=false

        return sdkConfigsLoader.fetchSdkConfigsMap(sdkToken)
            .flatMapConcat { sdkConfigsMap ->

                if (!sdkConfigsMap.containsKey("templateDataUrl")) {
                    // Throwing inside flatMapConcat sends the error down the flow to the
                    // collector's failure path.
                    throw UtiqConfigError("TemplateData Url not found!, Utiq SDK will not initialize!", -1960L)
                }

                // Every value is stringified and trimmed, so a value " abc " becomes "abc".
                val formattedSdkConfigsMap = sdkConfigsMap.mapValues { (_, value) ->
                    value.toString().trim()
                }
                val baseUrl = formattedSdkConfigsMap["baseUrl"].toString()
                val templateDataApiUrl =
                    formattedSdkConfigsMap.getValue("templateDataUrl")

                templateDataLoader.fetchTemplateData(templateDataApiUrl)
                    .map { templateData ->
                        if (!templateData.isTemplateVersionValid()) {
                            throw UtiqConfigError("Invalid consent versions!", -1961L)
                        }
                        UtiqConfigParams(baseUrl, templateData)
                    }
            }
    }


    // The mutex keeps concurrent collections from running the initialization twice.
    private fun initializeSdkUniqueFlow(sdkToken: String): KeyedFlow<UtiqConfigParams> {

        return KeyedFlow(uniqueFlowKey, flow {
            initMutex.withLock {
                try {
                    // A collection after a success emits nothing and completes, because the early
                    // return skips emit.
                    if (initState == InitState.INITIALIZED) {
                        return@withLock
                    }
                    initState = InitState.INITIALIZING
                    // first() takes one value and cancels the rest, and an empty flow throws,
                    // which the catch turns into FAILED.
                    initializeSdkFlow(sdkToken)
                        .first().let { result ->
                            emit(result)
                        }
                    initState = InitState.INITIALIZED
                }catch(e: Exception){
                    initState = InitState.FAILED
                    throw e
                }
            }
        })
    }

    private fun onFailure(error: UtiqError) {
        isSdkTokenValid = false
        // Both handlers set completion, pairing with initializeSdk clearing it before each launch.
        sdkConfigs.isCompletedInitialization = true
        sdkConfigs.isInitializedWithInvalidToken = true
        initializerCallbacks.forEach {
            it.failureAction(error)
        }
    }


    private fun onSuccess(configObj: UtiqConfigParams) {
        sdkConfigs.setSdkConfigParams(configObj)
        isSdkTokenValid = true
        sdkConfigs.isCompletedInitialization = true
        initializerCallbacks.forEach {
            it.successAction()
        }
    }


    override fun initializeSdk(sdkToken: String) {

        if (isInitialized()) return

        sdkConfigs.isCompletedInitialization=false

           requestExecuter.launch(
               flow = initializeSdkUniqueFlow(sdkToken),
               success = ::onSuccess,
               failure = ::onFailure
           )
    }


    override fun isInitialized():Boolean{
        return isSdkTokenValid
    }


    override fun sdkInitializationListener(sdkInitializerCallbacks: InitializerCallbacks) {

        // Until isSdkTokenValid turns true, listeners are queued; afterwards successAction runs
        // directly and the listener is not stored.
        if (!isInitialized()) {
            initializerCallbacks.add(
                sdkInitializerCallbacks
            )
        }else{
            sdkInitializerCallbacks.successAction()
        }
    }




}
