/*
 * Keeps per-user state for a podcast, covering seen, favorite, subscription, auto-download and
 * playback speed, and moves it through an Android Parcel. writeToParcel and createFromParcel walk
 * the ten fields in the same order. Booleans travel as ints, and each nullable number is preceded
 * by an int presence flag. The reader must consume exactly the values the writer emitted.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * POJO representing user specific podcast data.
 */
data class PodcastUserData(
    val podcastId: String,
    override val detailSeen: Boolean = false,
    override val isFavorite: Boolean = false,
    override val favoriteRank: Int? = null,
    override val playableInfo: String? = null,
    override val hasFetchedFull: Boolean = false,
    override val startedTime: Long? = null,
    val isSubscribed: Boolean = false,
    val isAutoDownload: Boolean = false,
    val speed: Float = 1.0f
) : PlayableUserData, Parcelable {

    // implemented for: Parcelable
    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<PodcastUserData> = object: Parcelable.Creator<PodcastUserData> {

            override fun createFromParcel(parcel: Parcel): PodcastUserData {
                return PodcastUserData(
                    podcastId = parcel.readString()!!,
                    detailSeen = parcel.readInt() != 0,
                    isFavorite = parcel.readInt() != 0,
                    favoriteRank = if (parcel.readInt() == 0) null else parcel.readInt(),
                    playableInfo = parcel.readString(),
                    hasFetchedFull = parcel.readInt() != 0,
                    startedTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    isSubscribed = parcel.readInt() != 0,
                    isAutoDownload = parcel.readInt() != 0,
                    speed = parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PodcastUserData?>{
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.podcastId)
        dest.writeInt(if (this.detailSeen) 1 else 0)
        dest.writeInt(if (this.isFavorite) 1 else 0)

        // Without this flag a null rank could not round-trip, and skipping a slot would shift
        // every later read by one value.
        if (this.favoriteRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.favoriteRank)
        }

        dest.writeString(this.playableInfo)
        dest.writeInt(if (this.hasFetchedFull) 1 else 0)
        if (this.startedTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.startedTime)
        }
        dest.writeInt(if (this.isSubscribed) 1 else 0)
        dest.writeInt(if (this.isAutoDownload) 1 else 0)
        // speed defaults to 1.0f in the constructor, but the parcel always carries an explicit
        // float, so the default is never applied on read.
        dest.writeFloat(this.speed)
    }
}
