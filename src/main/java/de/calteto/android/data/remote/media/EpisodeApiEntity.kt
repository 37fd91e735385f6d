/*
 * Holds one episode record from the remote media API, with its parent's title, logos at several
 * square sizes and two colour strings, and lets it travel through an Android Parcel. validate
 * decides whether a record is usable and logs a warning when it is not. writeToParcel and CREATOR
 * form a pair: CREATOR reads fields back in exactly the order writeToParcel emits them, and each
 * nullable number is preceded by an int flag, 0 for null and 1 for present.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.data.remote.ApiEntity
import unnamed.Log2

data class EpisodeApiEntity(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val parentId: String? = null,
    val parentTitle: String? = null,
    val parentLogo44x44: String? = null,
    val parentLogo100x100: String? = null,
    val parentLogo175x175: String? = null,
    val parentLogo300x300: String? = null,
    val parentLogo630x630: String? = null,
    val parentLogo1200x1200: String? = null,
    val parentLogo2160x2160: String? = null,
    val strikingColor1: String? = null,
    val strikingColor2: String? = null,
    val publishDate: Long? = null,
    val duration: Int? = null,
    val url: String? = null,
    val contentFormat: String? = null
) : ApiEntity, Parcelable {

    /**
     * Rejects a record whose id is null or only whitespace, or whose parentId or title is null or
     * empty, so a parentId of " " passes while an id of " " fails.
     */
    override fun validate(): Boolean {
        if (id.isNullOrBlank() || parentId.isNullOrEmpty() || title.orEmpty().isEmpty()) {
            Log2.logger.warn("API Data invalid: ID, parent and title cannot be empty for [%s]", this)
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, so adding, removing or reordering a property
     * needs the same change in createFromParcel, or every later field is read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(parentId)
        dest.writeString(parentTitle)
        dest.writeString(parentLogo44x44)
        dest.writeString(parentLogo100x100)
        dest.writeString(parentLogo175x175)
        dest.writeString(parentLogo300x300)
        dest.writeString(parentLogo630x630)
        dest.writeString(parentLogo1200x1200)
        dest.writeString(parentLogo2160x2160)
        dest.writeString(strikingColor1)
        dest.writeString(strikingColor2)
        // A primitive long cannot carry null, so a flag int goes first: a publishDate of 1700 is
        // written as 1 then 1700, and a null one as a lone 0.
        if (publishDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(publishDate)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        dest.writeString(url)
        dest.writeString(contentFormat)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeApiEntity> = object : Parcelable.Creator<EpisodeApiEntity> {
            // Constructor arguments are positional, so the 14 readString calls fill id through
            // strikingColor2 in declaration order, followed by the flagged publishDate and
            // duration, then url and contentFormat.
            override fun createFromParcel(source: Parcel) = EpisodeApiEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString()
            )


            override fun newArray(size: Int): Array<EpisodeApiEntity?> = arrayOfNulls(size)
        }
    }
}
