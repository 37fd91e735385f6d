/*
 * Wraps the domain Subscription list that SubscriptionListApiEntity.toModel produces. It parcels
 * the list as a count followed by each element through writeParcelable. createFromParcel reverses
 * this using this class's loader.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.DataModel
import de.calteto.android.base.models.Subscription

data class SubscriptionList(
    val subscriptions: List<Subscription>
) : DataModel {

    companion object CREATOR : Parcelable.Creator<SubscriptionList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SubscriptionList {
            return SubscriptionList(
                subscriptions = mutableListOf<Subscription?>().apply {
                    // Reads exactly as many elements as the count written first. The cast only
                    // relabels the nullable list, so each value readParcelable returns is kept as
                    // is.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(SubscriptionList::class.java.classLoader))
                    }
                } as List<Subscription>

            )
        }

        override fun newArray(size: Int): Array<SubscriptionList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subscriptions.size)
        subscriptions.forEach {
            dest.writeParcelable(it, flags)
        }
    }
}
