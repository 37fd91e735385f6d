/*
 * Holds per-episode user state (seen flag, download progress, done, visible and requested flags,
 * rank, start time and playback speed) and copies it into and out of an Android Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order. Each nullable
 * number is written as an int flag, 0 for null and 1 for present, followed by the value only when
 * the flag is 1.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class EpisodeUserData(
        val episodeId: String,
        override val detailSeen: Boolean = false,
        val downloadProgress: Int? = null,
        val downloadDone: Boolean = false,
        val downloadVisible: Boolean = false,
        val downloadRequested: Boolean = false,
        val downloadRank: Int? = null,
        val downloadStartedTime: Long? = null,
        val speed: Float = 1f
) : DetailUserData, Parcelable {
    companion object CREATOR : Parcelable.Creator<EpisodeUserData> {
        override fun createFromParcel(parcel: Parcel): EpisodeUserData {
            // Reads in the exact order the fields were written. Any nonzero int becomes true, and
            // a 0 flag skips the value read; for example, flag 1 then 42 gives downloadProgress
            // 42.
            return EpisodeUserData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<EpisodeUserData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(episodeId)
        parcel.writeInt(if (detailSeen) 1 else 0)
        // When the value is null only the flag is written, so the stream is one value shorter and
        // the reader must check the flag before reading.
        if (downloadProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadProgress)
        }
        parcel.writeInt(if (downloadDone) 1 else 0)
        parcel.writeInt(if (downloadVisible) 1 else 0)
        parcel.writeInt(if (downloadRequested) 1 else 0)
        if (downloadRank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadRank)
        }
        if (downloadStartedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(downloadStartedTime)
        }
        parcel.writeFloat(speed)
    }
}
