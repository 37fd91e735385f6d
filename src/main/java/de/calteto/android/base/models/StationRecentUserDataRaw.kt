/*
 * A recent-listen record with sync flags, parcelled as two strings, a serialized Instant and two
 * booleans. Writing and reading must match field by field. A new field has to be added to both
 * sides at the same position.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Instant

data class StationRecentUserDataRaw(
    val stationId: String,
    override val uuid: String? = null,
    override val lastListenedAt: Instant,
    override val isSynced: Boolean = false,
    override val isMarkedForDeletion: Boolean = false
): Parcelable, RecentUserData, SyncData {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationRecentUserDataRaw> {
            override fun createFromParcel(parcel: Parcel) = StationRecentUserDataRaw(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Instant,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<StationRecentUserDataRaw>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(uuid)
        dest.writeSerializable(lastListenedAt)
        dest.writeInt(if (isSynced) 1 else 0)
        dest.writeInt(if (isMarkedForDeletion) 1 else 0)
    }

    override fun describeContents() = 0
}
