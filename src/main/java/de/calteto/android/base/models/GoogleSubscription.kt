/*
 * Carries a subscription's numeric id, purchase token and app id, and copies them through an
 * Android Parcel as one long followed by two strings.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class GoogleSubscription(
        val googleSubscriptionId: Long,
        val purchaseToken: String,
        val appId: String
) : DataModel, Parcelable {
    companion object CREATOR : Parcelable.Creator<GoogleSubscription> {
        override fun createFromParcel(parcel: Parcel): GoogleSubscription {
            // Reads the long, the token and the app id in the order writeToParcel writes them; a
            // null string fails the non-null assertion.
            return GoogleSubscription(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoogleSubscription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(googleSubscriptionId)
        parcel.writeString(purchaseToken)
        parcel.writeString(appId)
    }
}
