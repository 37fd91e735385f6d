/*
 * Holds SDK configuration. The three initialization flags live only in this instance, while the
 * config parameters are read from and written to LocalStorage on every access. Construction first
 * moves parameters from the legacy key to the current one.
 */
package com.syneno.utiqTech.data.local.utiqConfigs

import com.syneno.core.data.localStorage.LocalStorage
import com.syneno.utiqTech.data.models.UtiqConfigParams

internal class UtiqConfigsImpl(private val localStorage: LocalStorage) : UtiqConfigs {
    init {
        migrateOldKeysIfNeeded()
    }

    /**
     * These flags are not persisted, so each new instance starts with all three false.
     */
    override var completedInitialization: Boolean = false
    override var isInitializedWithEmptyToken: Boolean = false
    override var isInitializedWithInvalidToken: Boolean = false
    override var sdkConfigParams: UtiqConfigParams?
        get() {
            return localStorage.getValue<UtiqConfigParams>(UTIQ_SDK_CONFIG_PARAMS)
        }
        set(value) {
            if (value != null) {
                localStorage.save<UtiqConfigParams>(UTIQ_SDK_CONFIG_PARAMS, value)
            }
        }

    override fun clearConfigs() = localStorage.removeValue(UTIQ_SDK_CONFIG_PARAMS)

    private fun migrateOldKeysIfNeeded() {
        // The literal is the same string as the legacy key constant. A value found there
        // overwrites the current key, and the legacy key is removed even if its value reads as
        // null.
        if (localStorage.hasKey("UTIQ_SDK_CONFIG_PARAMS")) {
            localStorage.getValue<UtiqConfigParams>(UTIQ_SDK_CONFIG_PARAMS_OLD)?.let {
                localStorage.save<UtiqConfigParams>(UTIQ_SDK_CONFIG_PARAMS, it)
            }
            localStorage.removeValue(UTIQ_SDK_CONFIG_PARAMS_OLD)
        }
    }

    companion object {
        private const val UTIQ_SDK_CONFIG_PARAMS = "utiq_sdk_config_params"
        private const val UTIQ_SDK_CONFIG_PARAMS_OLD = "UTIQ_SDK_CONFIG_PARAMS"
    }
}
