/*
 * Carries one subscription identifier for a subscription and accepts it only when non-blank. It
 * travels through a Parcel as a single string. SubscriptionApiEntity embeds it, uses it as an id
 * source, and delegates validation and parceling to it.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.data.remote.ApiEntity

data class FastspringSubscriptionApiEntity(
    val subscriptionId: String
) : ApiEntity {

    /**
     * Override of [ApiEntity.validate]. Return `true` if all parameters are valid.
     */
    override fun validate(): Boolean {
        // isBlank treats empty and whitespace-only strings alike, so both "" and " " fail.
        return !subscriptionId.isBlank()
    }

    companion object CREATOR : Parcelable.Creator<FastspringSubscriptionApiEntity> {
        override fun createFromParcel(parcel: Parcel): FastspringSubscriptionApiEntity {
            // Reads back the one string that writeToParcel writes. The !! throws if a null string
            // was parceled.
            return FastspringSubscriptionApiEntity(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FastspringSubscriptionApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionId)
    }
}
