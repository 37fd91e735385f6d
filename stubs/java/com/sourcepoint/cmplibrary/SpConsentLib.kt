package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/**
 * Stand-in for the Sourcepoint consent platform's SDK (com.sourcepoint.cmplibrary, not served by
 * Maven Central; its message and consent servers can't be had). The library that
 * [com.sourcepoint.cmplibrary.creation.makeConsentLib] makes: shows its own plain consent message
 * and keeps the answer on the device. Only the members that the app calls.
 */
interface SpConsentLib {
    fun loadMessage()
    fun removeView(view: View)
    fun rejectAll(campaignType: CampaignType)
    fun clearLocalData()
    fun dismissMessage()
    fun deleteCustomConsentTo(
        vendors: List<String>,
        categories: List<String>,
        legIntCategories: List<String>,
        success: (SPConsents?) -> Unit
    )
}
