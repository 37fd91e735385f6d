/*
 * Holds whether an item is blocked and the list of strings it is blocked in, read by Gson through
 * the serialized names and passed as a Parcelable. writeToParcel and the private parcel
 * constructor must stay in step: first the flag as an int, then the string list.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BlockingInformation constructor(
    @SerializedName("isBlocked") val isBlocked: Boolean = false,
    @SerializedName("isBlockedIn") val isBlockedIn: List<String> = emptyList(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BlockingInformation> {
        override fun createFromParcel(parcel: Parcel): BlockingInformation {
            return BlockingInformation(parcel)
        }

        override fun newArray(size: Int): Array<BlockingInformation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isBlocked) 1 else 0)
            writeStringList(isBlockedIn)
        }
    }

    /**
     * Any nonzero int reads back as true, and the list read is asserted non-null, so the parcel
     * must carry the list that writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
    )
}
