/*
 * Describes SDK configuration state: three initialization flags, optional config parameters, and a
 * way to clear them.
 */
package com.syneno.utiqTech.data.local.utiqConfigs

import com.syneno.utiqTech.data.models.UtiqConfigParams

internal interface UtiqConfigs {
    var completedInitialization: Boolean
    var isInitializedWithEmptyToken: Boolean
    var isInitializedWithInvalidToken: Boolean
    var sdkConfigParams: UtiqConfigParams?

    fun clearConfigs()
}
