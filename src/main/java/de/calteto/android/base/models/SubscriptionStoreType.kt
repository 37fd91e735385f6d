/*
 * Lists the stores a subscription can come from, each with a lowercase identifier that also serves
 * as its screen-tracking name.
 */
package de.calteto.android.base.models

import unnamed.ScreenTrackable2

enum class SubscriptionStoreType(val identifier: String) : ScreenTrackable2 {
    GOOGLE("google"),
    APPLE("apple"),
    FASTSPRING("fastspring"),
    NONE("no");

    companion object {
        /**
         * NONE is left out, so only actual stores are returned.
         */
        fun subscriptions(): List<SubscriptionStoreType> {
            return listOf(GOOGLE, APPLE, FASTSPRING)
        }

        fun of(identifier: String?): SubscriptionStoreType? =
            SubscriptionStoreType.entries.find { it.identifier == identifier }
    }

    override val trackingName: String
        get() = identifier
}
