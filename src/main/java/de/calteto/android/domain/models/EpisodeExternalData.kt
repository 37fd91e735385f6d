/*
 * Pairs an episode id with an optional size and parcels both in a fixed order. writeToParcel and
 * Creator.createFromParcel must agree on that order.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class EpisodeExternalData(
    val episodeId: String,
    val size: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        // Null is written as the single flag 0. Any value is written as 1 followed by the long, so
        // a size of 512 becomes 1 and then 512.
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size)
        }
    }

    class Creator : Parcelable.Creator<EpisodeExternalData> {
        override fun createFromParcel(source: Parcel): EpisodeExternalData {
            // The !! on episodeId throws if the parcel holds null in its first position.
            return EpisodeExternalData(
                episodeId = source.readString()!!,
                size = if (source.readInt() == 0) null else source.readLong()
            )
        }

        override fun newArray(size: Int): Array<EpisodeExternalData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeExternalData> = Creator()
    }
}
