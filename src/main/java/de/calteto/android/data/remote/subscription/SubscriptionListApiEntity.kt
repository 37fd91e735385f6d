/*
 * Holds the raw subscription entries from the API and turns them into a SubscriptionList, keeping
 * only entries whose own validate passes. Parceling writes a count, then each entry's fields
 * directly without a class name. Reading therefore calls SubscriptionApiEntity.createFromParcel
 * that many times.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.data.remote.ApiEntity

data class SubscriptionListApiEntity(
    val subscriptions: List<SubscriptionApiEntity>
) : ApiEntity {

    /**
     * Filtering must come before map, because SubscriptionApiEntity.toModel throws when no store
     * is set. An empty or all-invalid input yields an empty SubscriptionList.
     */
    override fun toModel(): SubscriptionList {
        return SubscriptionList(
            subscriptions = subscriptions.filter { it.validate() }.map { it.toModel() }
        )
    }

    /**
     * Override of [ApiEntity.validate]. Always `true`; invalid entries are filtered out in [toModel].
     */
    override fun validate(): Boolean {
        return true
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionListApiEntity> {
        override fun createFromParcel(parcel: Parcel): SubscriptionListApiEntity {
            return SubscriptionListApiEntity(
                subscriptions = mutableListOf<SubscriptionApiEntity>().apply {
                    repeat(parcel.readInt()) {
                        add(SubscriptionApiEntity.createFromParcel(parcel))
                    }
                }

            )
        }

        override fun newArray(size: Int): Array<SubscriptionListApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subscriptions.size)
        subscriptions.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
