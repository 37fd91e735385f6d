/*
 * Wraps a single SubscriptionApiEntity and hands validation and parceling to it, adding nothing of
 * its own to the parcel. The wrapper's parcel bytes are exactly the inner entity's bytes, so
 * CREATOR rebuilds the wrapper by passing the same parcel to the inner entity's CREATOR.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class SubscriptionWrapperApiEntity(val subscription: SubscriptionApiEntity) : ApiEntity {
    override fun validate(): Boolean {
        return subscription.validate()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No marker or length is written here, so reading must begin directly with the inner
        // entity's fields.
        subscription.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SubscriptionWrapperApiEntity> = object : Parcelable.Creator<SubscriptionWrapperApiEntity>{
            override fun createFromParcel(source: Parcel): SubscriptionWrapperApiEntity {
                return SubscriptionWrapperApiEntity(SubscriptionApiEntity.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<SubscriptionWrapperApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
