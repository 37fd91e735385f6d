/*
 * Carries a station's recent-listen record through parcels in the order stationId, uuid,
 * lastListenedAt, and createFromParcel reads them back in that order. toRaw turns the record into
 * the raw form that tracks sync state.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Instant

data class StationRecentUserData(
    val stationId: String,
    override val uuid: String?,
    override val lastListenedAt: Instant
): Parcelable, RecentUserData {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationRecentUserData> {
            override fun createFromParcel(parcel: Parcel) = StationRecentUserData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Instant
            )

            override fun newArray(size: Int) = arrayOfNulls<StationRecentUserData>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(uuid)
        dest.writeSerializable(lastListenedAt)
    }

    override fun describeContents() = 0

    /**
     * uuid is not passed on, so the raw copy takes its defaults: null uuid, not synced and not
     * marked for deletion.
     */
    fun toRaw() = StationRecentUserDataRaw(
        stationId = stationId,
        lastListenedAt = lastListenedAt
    )
}
