/*
 * Holds the core data of one episode and lets Android pass it through a Parcel. Equality and
 * hashing cover every property, with the duration hashed by its whole-nanosecond count. The string
 * form comes from EpisodeCorePrintable, so output shows a shortened view instead of every logo and
 * the full description. writeToParcel and the CREATOR must keep the same field order, because a
 * Parcel holds values by position and not by name.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Contains the core data of an episode.
 */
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
        val duration: Duration? = null,
        val url: String? = null

) : DecoratedItemCoreData, Parcelable {

    /**
     * Compares all seventeen properties one by one; two instances are equal only when every text,
     * logo, color, date, duration and URL matches, with both sides null counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeCoreData) return false

        if (id != other.id) return false
        if (title != other.title) return false

        if (logo44x44 != other.logo44x44) return false
        if (logo100x100 != other.logo100x100) return false
        if (logo175x175 != other.logo175x175) return false
        if (logo300x300 != other.logo300x300) return false
        if (logo630x630 != other.logo630x630) return false
        if (logo1200x1200 != other.logo1200x1200) return false
        if (logo2160x2160 != other.logo2160x2160) return false
        if (strikingColor1 != other.strikingColor1) return false
        if (strikingColor2 != other.strikingColor2) return false

        if (parentTitle != other.parentTitle) return false
        if (description != other.description) return false

        if (parentId != other.parentId) return false

        if (publishDate != other.publishDate) return false
        if (duration != other.duration) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds each property into a multiply-by-31 sum, using 0 for a null value, so instances equal
     * under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (logo44x44?.hashCode() ?: 0)
        result = 31 * result + (logo100x100?.hashCode() ?: 0)
        result = 31 * result + (logo175x175?.hashCode() ?: 0)
        result = 31 * result + (logo300x300?.hashCode() ?: 0)
        result = 31 * result + (logo630x630?.hashCode() ?: 0)
        result = 31 * result + (logo1200x1200?.hashCode() ?: 0)
        result = 31 * result + (logo2160x2160?.hashCode() ?: 0)
        result = 31 * result + (strikingColor1?.hashCode() ?: 0)
        result = 31 * result + (strikingColor2?.hashCode() ?: 0)
        result = 31 * result + (parentTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + parentId.hashCode()
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        // Equal durations have the same whole-nanosecond count, so hashing that Long stays
        // consistent with comparing the Duration values in equals.
        result = 31 * result + (duration?.inWholeNanoseconds?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Reuses the printable's text and swaps in this class's name, so output reads
     * "EpisodeCoreData(...)" but lists only the fields the printable keeps.
     */
    override fun toString(): String {
        val loggingData = EpisodeCorePrintable(this)
        return loggingData.toString().replace(
                "EpisodeCorePrintable",
                "EpisodeCoreData"
        )
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the values back in exactly this order; adding, removing or reordering
     * a field here must be mirrored there, or later values land in the wrong properties. Null
     * strings are stored as null by writeString.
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

        // A Long can't be written as null, so an int flag comes first: 0 means absent and nothing
        // follows, 1 means the value follows.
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
            // Stores the duration as whole nanoseconds, e.g. 90 seconds becomes 90000000000, which
            // the reader turns back into a Duration.
            dest.writeLong(duration.inWholeNanoseconds)
        }

        dest.writeString(url)
    }

    companion object {
        /**
         * Exposed as a static JVM field because Android looks up a Parcelable's CREATOR field by
         * that name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeCoreData> = object : Parcelable.Creator<EpisodeCoreData> {
            override fun createFromParcel(source: Parcel): EpisodeCoreData {
                // The non-null assertions on id, title and parentId hold for parcels written by
                // writeToParcel, since those properties can't be null there; a parcel with null in
                // those slots throws here.
                return EpisodeCoreData(
                        id = source.readString()!!,

                        // required field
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

                        // optional fields
                        parentTitle = source.readString(),
                        description = source.readString(),

                        // required field
                        parentId = source.readString()!!,

                        // optional fields must be handled differently
                        publishDate = if (source.readInt() == 0) null else source.readLong(),
                        duration = if (source.readInt() == 0) null else source.readLong().nanoseconds,
                        url = source.readString()
                )
            }

            // Gives Parcel an empty array of the requested size to fill when reading arrays of
            // episodes.
            override fun newArray(size: Int): Array<EpisodeCoreData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
