/*
 * Holds one episode's immutable core data and copies it through an Android Parcel by hand, field
 * by field. writeToParcel and Creator.createFromParcel form a pair: the reader pulls values back
 * in exactly the order the writer put them, so the two methods must always change together.
 * Strings go out directly and may be null. Nullable numbers need a flag first because a Parcel has
 * no null for primitives. toString builds its text from an EpisodeCorePrintable view of the same
 * object.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class EpisodeCoreData(
    override val id: String,
    val title: String,
    override val logo44x44: String? = null,
    override val logo100x100: String? = null,
    override val logo175x175: String? = null,
    override val logo300x300: String? = null,
    override val logo630x630: String? = null,
    override val logo1200x1200: String? = null,
    override val logo2160x2160: String? = null,
    override val strikingColor1: String? = null,
    override val strikingColor2: String? = null,
    val parentTitle: String? = null,
    val description: String? = null,
    val parentId: String,
    val publishDate: Long? = null,
    val duration: Int? = null,
    val url: String? = null
) : DecoratedItemCoreData {

    /**
     * Zero is the Parcelable value for content with no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // replace swaps every occurrence of the word, so a title or description containing
        // "EpisodeCorePrintable" is also rewritten in the output.
        return EpisodeCorePrintable(this).toString().replace("EpisodeCorePrintable", "EpisodeCoreData")
    }

    /**
     * The write order here is the wire format, and createFromParcel reads the same sequence.
     * Moving, adding or dropping one write shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(logo44x44)
        dest.writeString(logo100x100)
        dest.writeString(logo175x175)
        dest.writeString(logo300x300)
        dest.writeString(logo630x630)
        dest.writeString(logo1200x1200)
        dest.writeString(logo2160x2160)
        dest.writeString(strikingColor1)
        dest.writeString(strikingColor2)
        dest.writeString(parentTitle)
        dest.writeString(description)
        dest.writeString(parentId)
        // A flag int comes before the value. For example, null writes only 0, while 1700 writes 1
        // and then the long 1700. The reader consumes the flag first.
        if (publishDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(publishDate)
        }
        // Same flag scheme as publishDate, but the value after a 1 is written as an int.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<EpisodeCoreData> {
        override fun createFromParcel(source: Parcel): EpisodeCoreData {
            // id, title and parentId are non-null in the constructor, so a parcel holding null at
            // any of those positions throws a NullPointerException from the !! casts.
            return EpisodeCoreData(
                id = source.readString()!!,
                title = source.readString()!!,
                logo44x44 = source.readString(),
                logo100x100 = source.readString(),
                logo175x175 = source.readString(),
                logo300x300 = source.readString(),
                logo630x630 = source.readString(),
                logo1200x1200 = source.readString(),
                logo2160x2160 = source.readString(),
                strikingColor1 = source.readString(),
                strikingColor2 = source.readString(),
                parentTitle = source.readString(),
                description = source.readString(),
                parentId = source.readString()!!,
                publishDate = if (source.readInt() == 0) null else source.readLong(),
                duration = if (source.readInt() == 0) null else source.readInt(),
                url = source.readString()
            )
        }

        /**
         * The platform fills the returned array later, so every slot starts out null.
         */
        override fun newArray(size: Int): Array<EpisodeCoreData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeCoreData> = Creator()
    }
}
