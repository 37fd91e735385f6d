/*
 * Stores identification state in LocalStorage, with each property reading and writing its own key
 * on every access and cookies delegated to the injected Cookies. Writing null removes a key, and
 * values carrying timestamps are stored only when they pass an ISO 8601 check.
 * clearIdentificationData drops only the ID graph record and the cookies, while clear wipes the
 * storage as a whole.
 */
package com.syneno.utiqTech.data.local.utiqDataStore

import com.syneno.core.data.localStorage.LocalStorage
import com.syneno.core.utils.dateTime.DateTimeUtils
import com.syneno.utiqTech.data.local.cookies.Cookies
import com.syneno.utiqTech.data.models.EligibilityCheckFailureThreshold
import com.syneno.utiqTech.data.models.IdGraphRecord

internal class UtiqDataStoreImpl(
    private val localStorage: LocalStorage,
    override val cookies: Cookies,
) : UtiqDataStore {
    override fun clearIdentificationData() {
        // Going through the setter removes both the current and the legacy record keys.
        firstIdGraphRecord = null
        cookies.clearCookies()
    }

    override var firstIdGraphRecord: IdGraphRecord?
        get() {
            // Move a record stored under the legacy key to the current key
            if (localStorage.hasKey(ID_GRAPH_RECORD_OLD) && !localStorage.hasKey(ID_GRAPH_RECORD)) {
                val idrRecord = localStorage.getValue<IdGraphRecord>(ID_GRAPH_RECORD_OLD)
                if (idrRecord != null) {
                    localStorage.save<IdGraphRecord>(
                        ID_GRAPH_RECORD,
                        idrRecord,
                    )
                    localStorage.removeValue(ID_GRAPH_RECORD_OLD)
                }
            }

            return localStorage.getValue<IdGraphRecord>(ID_GRAPH_RECORD)
        }
        set(value) {
            // Dropping the legacy key on every write stops a later read from migrating a stale
            // legacy record back in after the current key is cleared.
            localStorage.removeValue(ID_GRAPH_RECORD_OLD)
            if (value != null) {
                localStorage.save<IdGraphRecord>(
                    ID_GRAPH_RECORD,
                    value,
                )
            } else {
                localStorage.removeValue(ID_GRAPH_RECORD)
            }
        }

    override var eligibilityCheckFailureThreshold: EligibilityCheckFailureThreshold?
        get() = localStorage.getValue<EligibilityCheckFailureThreshold>(ELIGIBILITY_CHECK_TIME)
        set(value) {
            if (value != null) {
                // A value whose createdAt fails the ISO 8601 check is ignored, and the previously
                // stored threshold stays.
                if (DateTimeUtils.isValidISO8601DateTime(value.createdAt)) {
                    localStorage.save(
                        ELIGIBILITY_CHECK_TIME,
                        value,
                    )
                }
            } else {
                localStorage.removeValue(ELIGIBILITY_CHECK_TIME)
            }
        }

    override var lastNetworkIdentificationFailureTime: String?
        get() = localStorage.getStringValue(NETWORK_IDENTIFICATION_FAILURE_TIME)
        set(value) {
            if (value != null) {
                // Same rule as the threshold: an invalid timestamp string is dropped silently, and
                // only null removes the key.
                if (DateTimeUtils.isValidISO8601DateTime(value)) {
                    localStorage.save(NETWORK_IDENTIFICATION_FAILURE_TIME, value)
                }
            } else {
                localStorage.removeValue(NETWORK_IDENTIFICATION_FAILURE_TIME)
            }
        }

    override var isFreshInstall: Boolean
        get() =
            if (localStorage.hasKey(IS_FRESH_INSTALL)) {
                localStorage.getBooleanValue(IS_FRESH_INSTALL)
            } else {
                true
            }
        set(value) = localStorage.save(IS_FRESH_INSTALL, value)

    override fun clear() {
        // Delegates to LocalStorage.clear rather than removing this class's keys one at a time.
        localStorage.clear()
    }

    private companion object {
        const val ID_GRAPH_RECORD = "utiq_idc_data"
        const val ID_GRAPH_RECORD_OLD = "IDC_DATA"
        const val NETWORK_IDENTIFICATION_FAILURE_TIME = "network_identification_failure_time"
        const val ELIGIBILITY_CHECK_TIME = "utiq_eligibility_check_time"
        const val IS_FRESH_INSTALL = "is_fresh_install"
    }
}
