/*
 * Carries a playback session's state between Android components as a Parcelable. writeToParcel
 * flattens the eight properties in a fixed order, and the CREATOR companion rebuilds an instance
 * by reading them back in that same order.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Data object to hold the current state of a playback session
 */
data class PlayerState(

        var id: Long = 1L,

        var state: Int = 0,
        var activeQueueItemId: Long = -1L,
        var position: Long = 0L,
        var mediaId: String? = null,
        var playbackSpeed: Float = 1.0F,
        var queue: String? = null,
        var queueTitle: String? = null
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // A Parcel holds no field names, so this write order must match the argument order in
        // createFromParcel exactly. Adding or reordering a property in only one place shifts every
        // later read.
        dest.writeLong(id)
        dest.writeInt(state)
        dest.writeLong(activeQueueItemId)
        dest.writeLong(position)
        dest.writeString(mediaId)
        dest.writeFloat(playbackSpeed)
        dest.writeString(queue)
        dest.writeString(queueTitle)
    }

    companion object CREATOR : Parcelable.Creator<PlayerState>
    {
        override fun createFromParcel(parcel: Parcel): PlayerState
        {
            return PlayerState(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayerState?>
        {
            return arrayOfNulls(size)
        }
    }
}
