/*
 * Models a song as a list item whose identity is its rawInfo string, and lets it pass through an
 * Android Parcel.
 */
package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Song(
    var playableId: String,
    @SerializedName(
        value = "rawInfo",
        alternate = ["rawData", "streamInfo"]
    )
    val rawInfo: String,
    var artist: String? = null,
    val title: String? = null,
    val type: String? = null
) : UiListItem, Parcelable {

    override val id: String
        get() = rawInfo

    /**
     * Two songs count as the same list item when their rawInfo matches, even if the other fields
     * differ; any non-Song or null gives false.
     */
    override fun isSame(other: UiListItem?): Boolean {
        return rawInfo == (other as? Song)?.rawInfo
    }

    /**
     * Mixes the same five properties the generated equals compares, so equal songs hash equally;
     * null optional fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = playableId.hashCode()
        result = 31 * result + rawInfo.hashCode()
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings in a fixed order that createFromParcel reads back in the same order, so
     * changing one side requires changing the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(playableId)
            writeString(rawInfo)
            writeString(artist)
            writeString(title)
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            parcel.run {
                // playableId and rawInfo must have been written non-null, or the !! throws a
                // NullPointerException while unparceling.
                return Song(
                    playableId = readString()!!,
                    rawInfo = readString()!!,
                    artist = readString(),
                    title = readString(),
                    type = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
