/*
 * Pairs a stream Uri with a playback position so both travel together in a Parcel, written and
 * read in the order uri then position.
 */
package de.calteto.android.base.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a stream URI together with the playback position within it
 */
data class StreamData(
        val uri: Uri?,
        var playbackPosition: Long = 0L
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeParcelable(uri, flags)
        dest.writeLong(playbackPosition)
    }

    companion object CREATOR : Parcelable.Creator<StreamData>
    {
        override fun createFromParcel(parcel: Parcel): StreamData
        {
            // This class's loader lets the nested Uri be rebuilt, and a null uri comes back as
            // null.
            return StreamData(
                    parcel.readParcelable(StreamData::class.java.classLoader),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<StreamData?>
        {
            return arrayOfNulls(size)
        }
    }
}
