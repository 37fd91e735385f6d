/*
 * Holds one playable record as Gson maps it from JSON, with nullable fields for names, logos in
 * several sizes, location, tag lists and streams. The record is only used when validate, or
 * validateAll over a list, accepts it. writeToParcel and Creator.createFromParcel copy the record
 * through an Android Parcel field by field, so both must read and write the same fields in the
 * same order. A field added to the constructor must also be added to both of them and to the
 * hand-written equals, hashCode and toString, or it will be dropped or ignored.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calteto.android.base.models.BlockingInformation
import de.calteto.android.base.models.DataModel
import de.calteto.android.data.remote.ApiEntity
import kotlinx.parcelize.parcelableCreator

/**
 * Gson fills the id from the JSON key "id" or from the alternate key "accengageStaticList". Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * keys missing from the JSON keep the defaults shown here: null, 0 for lastModified, and true for
 * hasValidStreams.
 */
data class PlayableApiEntity constructor(
    @SerializedName(value = "id", alternate = ["accengageStaticList"])
    val id: String? = null,
    val name: String? = null,
    val lastModified: Long = 0,
    val logo44x44: String? = null,
    val logo100x100: String? = null,
    val logo175x175: String? = null,
    val logo300x300: String? = null,
    val logo630x630: String? = null,
    val city: String? = null,
    val country: String? = null,
    val topics: List<String>? = null,
    val genres: List<String>? = null,
    val streams: List<StreamApiEntity>? = null,
    val categories: List<String>? = null,
    val hasValidStreams: Boolean = true,
    val blockingInformation: BlockingInformation? = null,
    val adParams: String? = null,
    val author: String? = null,
    val strikingColor1: String? = null,
    val strikingColor2: String? = null,
    val description: String? = null,
    val homepageUrl: String? = null,
    val logo1200x1200: String? = null,
    val logo2160x2160: String? = null,
    val continent: String? = null,
    val languages: List<String>? = null,
    val families: List<String>? = null,
    val enabled: Boolean? = null,
    val aliases: List<String>? = null,
    val genreTags: List<TagApiEntity>? = null,
    val topicTags: List<TagApiEntity>? = null,
    val categoryTags: List<TagApiEntity>? = null,
) : ApiEntity {
    /**
     * Valid when the entity has a non-empty id and is not explicitly disabled.
     */
    override fun validate(): Boolean {
        // A null enabled counts as valid, so only an explicit false rejects the record. For
        // example, id "x" with enabled null gives true, id "x" with enabled false gives false, and
        // id "" gives false whatever enabled holds.
        return id?.isNotEmpty() == true && enabled != false
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. createFromParcel reads the values back positionally
     * with no field names, so swapping, adding or removing one write without the matching read
     * shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(lastModified)
        dest.writeString(logo44x44)
        dest.writeString(logo100x100)
        dest.writeString(logo175x175)
        dest.writeString(logo300x300)
        dest.writeString(logo630x630)
        dest.writeString(city)
        dest.writeString(country)
        // writeStringList accepts a null list, and createStringArrayList on the read side turns it
        // back into null, so these lists need no presence flag of their own.
        dest.writeStringList(topics)
        dest.writeStringList(genres)

        // A nullable list of parcelables is written as a presence flag, then the size, then each
        // element's own fields inline with no class name. A null list writes [0], and two streams
        // write [1, 2, s1, s2]. The reader therefore has to call StreamApiEntity's creator
        // directly.
        if (streams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(streams.size)
            streams.forEach { e -> e.writeToParcel(dest, flags) }
        }

        dest.writeStringList(categories)
        // The Boolean is stored as the int 1 or 0 and read back as "not 0".
        dest.writeInt(if (hasValidStreams) 1 else 0)
        // writeParcelable writes the class name before the contents, so the read side has to
        // supply a class loader that can resolve it.
        dest.writeParcelable(blockingInformation, flags)
        dest.writeString(adParams)
        dest.writeString(author)
        dest.writeString(strikingColor1)
        dest.writeString(strikingColor2)
        dest.writeString(description)
        dest.writeString(homepageUrl)
        dest.writeString(logo1200x1200)
        dest.writeString(logo2160x2160)
        dest.writeString(continent)
        dest.writeStringList(languages)
        dest.writeStringList(families)
        // The nullable Boolean uses a flag plus a value, so all three states survive: null writes
        // [0], true writes [1, 1] and false writes [1, 0].
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        dest.writeStringList(aliases)

        // The three tag lists use the same flag, size and inline-element scheme as streams, in the
        // order genre, topic, category.
        if (genreTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(genreTags.size)
            genreTags.forEach { e -> e.writeToParcel(dest, flags) }
        }
        if (topicTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topicTags.size)
            topicTags.forEach { e -> e.writeToParcel(dest, flags) }
        }
        if (categoryTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryTags.size)
            categoryTags.forEach { e -> e.writeToParcel(dest, flags) }
        }
    }

    /**
     * Compares every constructor field. The list fields compare element by element, so their
     * result depends on the equals of StreamApiEntity, TagApiEntity and BlockingInformation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayableApiEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (lastModified != other.lastModified) return false
        if (logo44x44 != other.logo44x44) return false
        if (logo100x100 != other.logo100x100) return false
        if (logo175x175 != other.logo175x175) return false
        if (logo300x300 != other.logo300x300) return false
        if (logo630x630 != other.logo630x630) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (topics != other.topics) return false
        if (genres != other.genres) return false
        if (streams != other.streams) return false
        if (categories != other.categories) return false
        if (hasValidStreams != other.hasValidStreams) return false
        if (blockingInformation != other.blockingInformation) return false
        if (adParams != other.adParams) return false
        if (author != other.author) return false
        if (strikingColor1 != other.strikingColor1) return false
        if (strikingColor2 != other.strikingColor2) return false
        if (description != other.description) return false
        if (homepageUrl != other.homepageUrl) return false
        if (logo1200x1200 != other.logo1200x1200) return false
        if (logo2160x2160 != other.logo2160x2160) return false
        if (continent != other.continent) return false
        if (languages != other.languages) return false
        if (families != other.families) return false
        if (enabled != other.enabled) return false
        if (aliases != other.aliases) return false
        if (genreTags != other.genreTags) return false
        if (topicTags != other.topicTags) return false
        if (categoryTags != other.categoryTags) return false

        return true
    }

    /**
     * Folds each field into the running value with the usual multiplier 31, and a null field adds
     * 0. It covers the same fields that equals checks, so equal records produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + (logo44x44?.hashCode() ?: 0)
        result = 31 * result + (logo100x100?.hashCode() ?: 0)
        result = 31 * result + (logo175x175?.hashCode() ?: 0)
        result = 31 * result + (logo300x300?.hashCode() ?: 0)
        result = 31 * result + (logo630x630?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (topics?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (streams?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + hasValidStreams.hashCode()
        result = 31 * result + (blockingInformation?.hashCode() ?: 0)
        result = 31 * result + (adParams?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (strikingColor1?.hashCode() ?: 0)
        result = 31 * result + (strikingColor2?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (homepageUrl?.hashCode() ?: 0)
        result = 31 * result + (logo1200x1200?.hashCode() ?: 0)
        result = 31 * result + (logo2160x2160?.hashCode() ?: 0)
        result = 31 * result + (continent?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (families?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (aliases?.hashCode() ?: 0)
        result = 31 * result + (genreTags?.hashCode() ?: 0)
        result = 31 * result + (topicTags?.hashCode() ?: 0)
        result = 31 * result + (categoryTags?.hashCode() ?: 0)

        return result
    }

    /**
     * Prints every field, including the full stream and tag lists, so the output can be long.
     */
    override fun toString() =
        "PlayableApiEntity(id=$id, " +
                "name=$name, " +
                "lastModified=$lastModified, " +
                "logo44x44=$logo44x44, " +
                "logo100x100=$logo100x100, " +
                "logo175x175=$logo175x175, " +
                "logo300x300=$logo300x300, " +
                "logo630x630=$logo630x630, " +
                "city=$city, " +
                "country=$country, " +
                "topics=$topics, " +
                "genres=$genres, " +
                "streams=$streams, " +
                "categories=$categories, " +
                "hasValidStreams=$hasValidStreams, " +
                "blockingInformation=$blockingInformation, " +
                "adParams=$adParams, " +
                "author=$author, " +
                "strikingColor1=$strikingColor1, " +
                "strikingColor2=$strikingColor2, " +
                "description=$description, " +
                "homepageUrl=$homepageUrl, " +
                "logo1200x1200=$logo1200x1200, " +
                "logo2160x2160=$logo2160x2160, " +
                "continent=$continent, " +
                "languages=$languages, " +
                "families=$families, " +
                "enabled=$enabled, " +
                "aliases=$aliases, " +
                "genreTags=$genreTags, " +
                "topicTags=$topicTags, " +
                "categoryTags=$categoryTags" +
                ")"

    /**
     * Delegates to the ApiEntity default without adding any mapping of its own.
     */
    override fun toModel(): DataModel {
        return super.toModel()
    }

    /**
     * Rebuilds a record by reading the values in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<PlayableApiEntity> {
        override fun createFromParcel(parcel: Parcel): PlayableApiEntity {
            val id: String? = parcel.readString()
            val name: String? = parcel.readString()
            val lastModified: Long = parcel.readLong()
            val logo44x44: String? = parcel.readString()
            val logo100x100: String? = parcel.readString()
            val logo175x175: String? = parcel.readString()
            val logo300x300: String? = parcel.readString()
            val logo630x630: String? = parcel.readString()
            val city: String? = parcel.readString()
            val country: String? = parcel.readString()
            val topics: List<String>? = parcel.createStringArrayList()
            val genres: List<String>? = parcel.createStringArrayList()

            // A flag of 0 means the list was null. Any other value means a size follows, and then
            // that many inline stream entries.
            val streams: MutableList<StreamApiEntity>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<StreamApiEntity>(size)
                    for (ix in 0 until size) {
                        // Each element is read with StreamApiEntity's creator because the writer
                        // stored no class name for it.
                        list.add(parcelableCreator<StreamApiEntity>().createFromParcel(parcel))
                    }
                    list
                }

            val categories: List<String>? = parcel.createStringArrayList()
            val hasValidStreams: Boolean = parcel.readInt() != 0
            // This class's loader is used to resolve the class name that writeParcelable stored
            // for blockingInformation.
            val info = parcel.readParcelable<BlockingInformation>(PlayableApiEntity::class.java.classLoader)
            val adParams: String? = parcel.readString()
            val author: String? = parcel.readString()
            val strikingColor1: String? = parcel.readString()
            val strikingColor2: String? = parcel.readString()
            val description: String? = parcel.readString()
            val homepageUrl: String? = parcel.readString()
            val logo1200x1200: String? = parcel.readString()
            val logo2160x2160: String? = parcel.readString()
            val continent: String? = parcel.readString()
            val languages: List<String>? = parcel.createStringArrayList()
            val families: List<String>? = parcel.createStringArrayList()
            // The first int is the presence flag. The second int is read only when the flag is
            // non-zero, which matches the one-int or two-int layout the writer uses.
            val enabled: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val aliases: List<String>? = parcel.createStringArrayList()

            // Decoded the same way as streams, but each element goes through TagApiEntity's
            // creator.
            val genreTags: MutableList<TagApiEntity>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<TagApiEntity>(size)
                    for (ix in 0 until size) {
                        list.add(parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                    }
                    list
                }

            val topicTags: MutableList<TagApiEntity>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<TagApiEntity>(size)
                    for (ix in 0 until size) {
                        list.add(parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                    }
                    list
                }

            val categoryTags: MutableList<TagApiEntity>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<TagApiEntity>(size)
                    for (ix in 0 until size) {
                        list.add(parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                    }
                    list
                }

            // Arguments are passed by position, so their order must follow the constructor's
            // parameter order. The local info fills blockingInformation.
            return PlayableApiEntity(
                id, name, lastModified, logo44x44, logo100x100, logo175x175, logo300x300, logo630x630, city, country,
                topics, genres, streams, categories, hasValidStreams, info, adParams, author, strikingColor1,
                strikingColor2, description, homepageUrl, logo1200x1200, logo2160x2160, continent, languages,
                families, enabled, aliases, genreTags, topicTags, categoryTags
            )
        }

        /**
         * Creates an empty array of the requested size, as Parcel needs when it reads arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<PlayableApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField turns CREATOR into a plain static field, which is where Android's Parcel looks
         * for a creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayableApiEntity> = Creator()

        /**
         * Checks if at least one [PlayableApiEntity] in a list is non-null and valid.
         */
        fun validateAll(items: List<PlayableApiEntity?>?): Boolean {
            // A null or empty list gives false. Otherwise the loop returns true at the first
            // non-null entry that passes validate. For example, [null, record with id ""] gives
            // false, while [null, record with id "x"] gives true.
            if (items != null && !items.isEmpty()) {
                for (entity in items) {
                    if (entity != null && entity.validate()) {
                        return true
                    }
                }
            }

            return false
        }
    }
}
