/*
 * Per-station user state: an optional playable info string and a detail-seen flag. They are
 * parcelled in the order stationId, playableInfo, detailSeen.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class StationUserData(
    val stationId: String,
    override val playableInfo: String? = null,
    override val detailSeen: Boolean = false
) : Parcelable, PlayableUserData, DetailUserData {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationUserData> {
            override fun createFromParcel(parcel: Parcel) = StationUserData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<StationUserData>(size)
        }
    }

    /**
     * detailSeen is written with writeInt as 1 or 0, and createFromParcel maps any nonzero value
     * back to true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(playableInfo)
        dest.writeInt(if (detailSeen) 1 else 0)
    }

    override fun describeContents() = 0
}
