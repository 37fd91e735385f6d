/*
 * Holds one stream URL, filled by Gson from the "url" key and parcelled as a single nullable
 * string.
 */
package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Stream(
    @SerializedName("url")
    val url: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Stream> {
        override fun createFromParcel(parcel: Parcel) = Stream(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<Stream>(size)
    }
}
