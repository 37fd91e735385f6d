/*
 * Carries a podcast's id, playlist flag, update and subtitle text and episode list between Android
 * components as a Parcelable.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class PodcastExternalData constructor(
    val podcastId: String,
    val isPlaylist: Boolean = false,
    val updates: String? = null,
    val subTitle: String? = null,
    val episodes: List<String>? = null
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel passes them to the constructor, so the
     * two must change together; the Boolean goes as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(podcastId)
        dest.writeInt(if (isPlaylist) 1 else 0)
        dest.writeString(updates)
        dest.writeString(subTitle)
        dest.writeStringList(episodes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastExternalData> = Creator()
    }

    class Creator : Parcelable.Creator<PodcastExternalData> {
        /**
         * A null episodes list written by writeStringList comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): PodcastExternalData {
            return PodcastExternalData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PodcastExternalData?> {
            return arrayOfNulls(size)
        }
    }
}
