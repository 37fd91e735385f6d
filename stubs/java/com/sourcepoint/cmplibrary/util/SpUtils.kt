package com.sourcepoint.cmplibrary.util

import com.sourcepoint.cmplibrary.creation.ConsentStore

/** Stand-in (see SpConsentLib): removes every consent answer that the library keeps on the device. */
object SpUtils {
    fun clearAllData() {
        ConsentStore.clear()
    }
}
