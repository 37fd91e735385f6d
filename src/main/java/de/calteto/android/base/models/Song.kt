/*
 * Represents a song as a list item identified by its rawInfo string, readable by Gson and through
 * an Android Parcel.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Song(
        var playableId: String,
        @field:SerializedName(value = "rawInfo", alternate = ["rawData", "streamInfo"])
        val rawInfo: String,
        var artist: String? = null,
        val title: String? = null,
        val type: String? = null
) : UiListItem, Parcelable {

    override val id: String
        get() = rawInfo

    /**
     * Two songs match only on rawInfo; playableId, artist and title are ignored. A null or
     * non-Song other yields false, because rawInfo is never null.
     */
    override fun isSame(other: UiListItem?): Boolean {
        return rawInfo == (other as? Song)?.rawInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, which requires the first two strings to be non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playableId)
        dest.writeString(rawInfo)
        dest.writeString(artist)
        dest.writeString(title)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel) = Song(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
        )

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
