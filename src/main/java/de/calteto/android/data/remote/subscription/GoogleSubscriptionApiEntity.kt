/*
 * Holds a purchase token and app id pair for one subscription and validates both. It converts the
 * pair to a GoogleSubscription under an id chosen by the caller. Both strings are parceled in a
 * fixed order.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.GoogleSubscription
import de.calteto.android.data.remote.ApiEntity

data class GoogleSubscriptionApiEntity(
    val purchaseToken: String,
    val appId: String
) : ApiEntity {

    /**
     * The id comes from the parent SubscriptionApiEntity, which hashes the token and app id, so
     * this model shares the parent SubscriptionData id.
     */
    fun toModel(id: Long): GoogleSubscription {
        return GoogleSubscription(id, purchaseToken, appId)
    }

    /**
     * Override of [ApiEntity.validate]. Return `true` if all parameters are valid.
     */
    override fun validate(): Boolean {
        return !purchaseToken.isBlank() && !appId.isBlank()
    }

    companion object CREATOR : Parcelable.Creator<GoogleSubscriptionApiEntity> {
        override fun createFromParcel(parcel: Parcel): GoogleSubscriptionApiEntity {
            // Reads purchaseToken and then appId, matching writeToParcel. Swapping the order on
            // only one side would silently exchange the two fields.
            return GoogleSubscriptionApiEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoogleSubscriptionApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(purchaseToken)
        dest.writeString(appId)
    }
}
