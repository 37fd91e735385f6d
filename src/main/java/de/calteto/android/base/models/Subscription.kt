/*
 * Pairs subscription data with an optional Google purchase and works out the store: Google first,
 * then Apple when a transaction id exists, otherwise FastSpring.
 */
package de.calteto.android.base.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class Subscription(
    val data: SubscriptionData,
    val googleSubscription: GoogleSubscription?
) : DataModel {

    val type: SubscriptionStoreType
        get() = when {
            googleSubscription != null -> SubscriptionStoreType.GOOGLE
            data.originalTransactionId != null -> SubscriptionStoreType.APPLE
            else -> SubscriptionStoreType.FASTSPRING
        }
}
