/*
 * Holds a podcast's externally sourced data, such as the playlist flag, update text, subtitle and
 * episode ids, and serializes it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one field order.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * POJO representing external podcast data.
 */
data class PodcastExternalData(
    val podcastId: String,
    val isPlaylist: Boolean = false,
    val updates: String? = null,
    val subTitle: String? = null,
    val episodes: List<String>? = null
) : Parcelable {

    // implemented for: Parcelable
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PodcastExternalData> = object : Parcelable.Creator<PodcastExternalData> {

            override fun createFromParcel(parcel: Parcel): PodcastExternalData {
                // isPlaylist comes back true for any nonzero int, which matches the 1 or 0 that
                // writeToParcel stores.
                return PodcastExternalData(
                    podcastId = parcel.readString()!!,
                    isPlaylist = parcel.readInt() != 0,
                    updates = parcel.readString(),
                    subTitle = parcel.readString(),
                    episodes = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PodcastExternalData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(podcastId)
        // Parcel has no boolean slot here, so the flag is stored as an int: 1 for true and 0 for
        // false.
        dest.writeInt(if (isPlaylist) 1 else 0)
        dest.writeString(updates)
        dest.writeString(subTitle)
        dest.writeStringList(episodes)
    }
}
