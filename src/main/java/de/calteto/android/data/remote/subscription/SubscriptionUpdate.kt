/*
 * Holds one GoogleSubscriptionApiEntity as its only value.
 */
package de.calteto.android.data.remote.subscription

data class SubscriptionUpdate(val googleSubscription: GoogleSubscriptionApiEntity)
