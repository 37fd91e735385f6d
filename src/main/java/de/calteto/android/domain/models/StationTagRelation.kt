/*
 * Parcelable link from a station to a tag with its position. createFromParcel reads id, tagId and
 * orderIndex in exactly the order writeToParcel writes them, so the two must change together.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class StationTagRelation(
    val id: String,
    override val tagId: String,
    override val orderIndex: Int,
) : PlayableTagRelation, Parcelable {

    companion object CREATOR : Parcelable.Creator<StationTagRelation> {

        /**
         * The !! on both string reads holds because writeToParcel only ever writes the non-null id
         * and tagId there.
         */
        override fun createFromParcel(parcel: Parcel) = StationTagRelation(
            id = parcel.readString()!!,
            tagId = parcel.readString()!!,
            orderIndex = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<StationTagRelation?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tagId)
            writeInt(orderIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
