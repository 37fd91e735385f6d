package de.calteto.android.base.models

import kotlinx.parcelize.Parcelize

/**
 * Only originalTransactionId is read by Subscription.type to detect an Apple purchase.
 */
@Parcelize
data class SubscriptionData(
    val id: Long,
    val status: SubscriptionStatus,
    val originalTransactionId: String?, // Apple id (only if subscription bought through iTunes app store)
    val fastspringSubscriptionId: String?
) : DataModel
