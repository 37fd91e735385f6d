package de.calteto.android.base.models

import unnamed.ScreenTrackable

enum class SubscriptionStoreType(val identifier: String) : ScreenTrackable {
    GOOGLE("google"),
    APPLE("apple"),
    FASTSPRING("fastspring"),
    NONE("no");

    companion object {
        /**
         * NONE is left out, so only real stores are listed.
         */
        fun subscriptions(): List<SubscriptionStoreType> {
            return listOf(GOOGLE, APPLE, FASTSPRING)
        }

        /**
         * Returns null for a null or unknown identifier rather than falling back to NONE.
         */
        fun of(identifier: String?): SubscriptionStoreType? =
            SubscriptionStoreType.entries.find { it.identifier == identifier }
    }

    override fun getTrackingName(): String {
        return identifier
    }
}
