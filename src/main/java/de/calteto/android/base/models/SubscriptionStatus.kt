/*
 * Subscription states that Gson reads from lowercase strings such as "active".
 */
package de.calteto.android.base.models

import com.google.gson.annotations.SerializedName

enum class SubscriptionStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("canceled")
    CANCELED
}
