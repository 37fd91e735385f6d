/*
 * Describes persisted identification state: the first ID graph record, failure timestamp and
 * threshold, the fresh-install flag and cookies. One call clears identification data and another
 * clears everything.
 */
package com.syneno.utiqTech.data.local.utiqDataStore

import com.syneno.utiqTech.data.local.cookies.Cookies
import com.syneno.utiqTech.data.models.EligibilityCheckFailureThreshold
import com.syneno.utiqTech.data.models.IdGraphRecord

internal interface UtiqDataStore {
    var firstIdGraphRecord: IdGraphRecord?
    var lastNetworkIdentificationFailureTime: String?
    var eligibilityCheckFailureThreshold: EligibilityCheckFailureThreshold?
    var isFreshInstall: Boolean
    val cookies: Cookies

    fun clearIdentificationData()

    /**
     * Clear all data stored in data store
     */
    fun clear()
}
