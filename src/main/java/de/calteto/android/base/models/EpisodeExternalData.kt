/*
 * Carries an episode's id and an optional size across Android Parcels. writeToParcel and the
 * CREATOR must write and read the fields in the same order and format.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class EpisodeExternalData(
    val episodeId: String,
    val size: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(episodeId)
        // A nullable Long has no direct parcel form, so an int flag comes first. When size is null
        // only 0 is written; otherwise 1 is followed by the value.
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<EpisodeExternalData> {
        override fun createFromParcel(source: Parcel): EpisodeExternalData {
            return EpisodeExternalData(
                episodeId = source.readString()!!,
                size = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<EpisodeExternalData?> {
            return arrayOfNulls(size)
        }
    }
}
