/*
 * Pairs a tag with its sub-tags and takes the playable type from the tag's type. It parcels them
 * as the tag, then the sub-tag count, then each sub-tag.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.domain.consts.PlayableType

data class TagWithSubTags(
    val tag: Tag,
    val subTags: List<Tag> = emptyList()
) : Parcelable {

    val playableType: PlayableType get() = tag.type.playableType

    companion object CREATOR : Parcelable.Creator<TagWithSubTags> {
        override fun createFromParcel(parcel: Parcel): TagWithSubTags {
            return TagWithSubTags(
                tag = Tag.createFromParcel(parcel),
                subTags = mutableListOf<Tag>().apply {
                    // The count written first bounds this loop. For two sub-tags the parcel holds
                    // the tag, 2, then two tags, and an empty list writes just 0.
                    repeat(parcel.readInt()) {
                        add(Tag.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TagWithSubTags?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            tag.writeToParcel(dest, flags)
            writeInt(subTags.size)
            subTags.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
