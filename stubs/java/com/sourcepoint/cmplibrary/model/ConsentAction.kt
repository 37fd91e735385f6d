package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.ActionType

/** Stand-in (see SpConsentLib): a choice made in the consent message. */
class ConsentAction(
    val actionType: ActionType,
    val campaignType: CampaignType,
    val customActionId: String? = null,
    val privacyManagerId: String? = null,
    val choiceId: String? = null,
    val requestFromPm: Boolean = false
)
