package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignType

/** Stand-in (see SpConsentLib): the configuration that the library is made with. */
data class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val propertyId: Int,
    val messageTimeout: Long,
    val campaigns: List<SpCampaign>
)

/** Stand-in: a campaign of the property with its targeting parameters. */
data class SpCampaign(val campaignType: CampaignType, val targetingParams: List<TargetingParam>, val groupPmId: String?)

/** Stand-in: a key and value that the message's scenario may target. */
data class TargetingParam(val key: String, val value: String)

/** Stand-in: the consents of each campaign; GDPR here. */
class SPConsents(val gdpr: SPGDPRConsent?)

class SPGDPRConsent(val consent: GDPRConsent)

/**
 * Stand-in: the user's GDPR consent: per vendor whether it is granted and for which of its
 * purposes; Google's consent mode as Google's consent types to "granted" or "denied".
 */
class GDPRConsent(
    val uuid: String?,
    val euconsent: String,
    val acceptedCategories: List<String>?,
    val tcData: Map<String, Any?>,
    val grants: Map<String, GDPRPurposeGrants>,
    val googleConsentMode: Map<String, String>?
)

class GDPRPurposeGrants(val granted: Boolean, val purposeGrants: Map<String, Boolean>)
