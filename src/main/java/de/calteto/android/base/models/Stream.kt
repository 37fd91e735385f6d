/*
 * Wraps one possibly null stream URL that Gson fills from the JSON key "url" and that is passed
 * between components as a Parcelable by writing and reading that single string.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A stream URL for a [Station]
 */
data class Stream(
        @SerializedName("url")
        val url: String?
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Stream>
    {
        override fun createFromParcel(parcel: Parcel): Stream
        {
            return Stream(
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Stream?>
        {
            return arrayOfNulls(size)
        }
    }
}
