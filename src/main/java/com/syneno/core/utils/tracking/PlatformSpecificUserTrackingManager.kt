/*
 * Reports the tracking authorization status; here it is always null.
 */
package com.syneno.core.utils.tracking

internal object PlatformSpecificUserTrackingManager {
    fun getTrackingAuthorizationStatus(): String? {
        return null
    }
}
