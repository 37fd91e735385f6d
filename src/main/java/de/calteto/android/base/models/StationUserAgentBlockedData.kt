/*
 * Wraps a single station id so that it can pass through a parcel as one string.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class StationUserAgentBlockedData(
    val stationId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationUserAgentBlockedData> {
            override fun createFromParcel(parcel: Parcel) = StationUserAgentBlockedData(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<StationUserAgentBlockedData>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
    }

    override fun describeContents() = 0
}
