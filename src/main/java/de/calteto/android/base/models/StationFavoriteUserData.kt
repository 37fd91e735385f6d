/*
 * Holds a station favorite's id, rank and time and moves it through Android parcels. writeToParcel
 * and CREATOR.createFromParcel must handle the same three fields in the same order, because a
 * parcel stores no field names.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Instant

data class StationFavoriteUserData(
    override val favoriteId: String,
    override val favoriteRank: Int,
    override val favoriteTime: Instant
) : Parcelable, FavoriteUserData {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationFavoriteUserData> {
            // If the first slot holds a null string, readString()!! throws NullPointerException.
            // The time comes back as a serialized object that is cast to Instant.
            override fun createFromParcel(parcel: Parcel) = StationFavoriteUserData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Instant
            )

            override fun newArray(size: Int) = arrayOfNulls<StationFavoriteUserData>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(favoriteId)
        dest.writeInt(favoriteRank)
        dest.writeSerializable(favoriteTime)
    }

    override fun describeContents() = 0
}
