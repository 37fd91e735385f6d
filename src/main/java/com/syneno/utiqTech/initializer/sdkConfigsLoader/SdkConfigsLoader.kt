/*
 * Supplies SDK configuration for a token as a flow of key-value maps.
 */
package com.syneno.utiqTech.initializer.sdkConfigsLoader

import kotlinx.coroutines.flow.Flow

fun interface SdkConfigsLoader {
    fun fetchSdkConfigsMap(sdkToken: String): Flow<Map<String, Any>>
}
