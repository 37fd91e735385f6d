/*
 * Links a station to a tag with a position index. The three values are parcelled in declaration
 * order, and CREATOR reads them back in the same order.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class StationTagRelation(
    val id: String,
    override val tagId: String,
    override val orderIndex: Int
) : Parcelable, PlayableTagRelation {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StationTagRelation> {
            override fun createFromParcel(parcel: Parcel) = StationTagRelation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<StationTagRelation>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tagId)
        dest.writeInt(orderIndex)
    }

    override fun describeContents() = 0
}
