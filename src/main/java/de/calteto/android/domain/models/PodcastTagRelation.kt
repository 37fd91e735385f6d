/*
 * Links a podcast record to a tag, together with its position in the tag's ordering. The three
 * values are packed into an Android Parcel as string, string, int.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class PodcastTagRelation(
        val id: String,
        override val tagId: String,
        override val orderIndex: Int
) : PlayableTagRelation, Parcelable {

    // implemented for: Parcelable
    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<PodcastTagRelation> = object: Parcelable.Creator<PodcastTagRelation> {

            // Both ids are read with !!, so a parcel carrying null in either string slot fails
            // with a NullPointerException instead of building a relation.
            override fun createFromParcel(parcel: Parcel): PodcastTagRelation {
                return PodcastTagRelation(
                        id = parcel.readString()!!,
                        tagId = parcel.readString()!!,
                        orderIndex = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PodcastTagRelation?>{
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order above: id, then tagId, then orderIndex.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.tagId)
        dest.writeInt(this.orderIndex)
    }
}
