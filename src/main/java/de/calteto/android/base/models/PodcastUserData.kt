/*
 * Holds a user's per-podcast state (subscription, auto-download, playback speed, seen flag and
 * playable info) and turns it into an Android Parcel and back.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class PodcastUserData(
        val podcastId: String,
        override val playableInfo: String? = null,
        override val detailSeen: Boolean = false,
        val isSubscribed: Boolean = false,
        val isAutoDownload: Boolean = false,
        val speed: Float = 1F,
) : PlayableUserData, DetailUserData {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, with booleans as 1 or 0. createFromParcel reads the
     * same sequence, so any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(podcastId)
        dest.writeString(playableInfo)
        dest.writeInt(if (detailSeen) 1 else 0)
        dest.writeInt(if (isSubscribed) 1 else 0)
        dest.writeInt(if (isAutoDownload) 1 else 0)
        dest.writeFloat(speed)
    }

    companion object CREATOR : Parcelable.Creator<PodcastUserData> {
        /**
         * Each readInt maps to true when it is nonzero, so a written 1 restores true and a 0
         * restores false.
         */
        override fun createFromParcel(parcel: Parcel) = PodcastUserData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readFloat(),
        )

        override fun newArray(size: Int): Array<PodcastUserData?> = arrayOfNulls(size)
    }
}
