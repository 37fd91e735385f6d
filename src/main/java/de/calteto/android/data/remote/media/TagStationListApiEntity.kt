/*
 * Holds one page of station tags split into five category lists and copies it through an Android
 * Parcel by hand. tagLists offers the five lists keyed by TagType so callers can loop over them,
 * while isEmpty and validate accept the object once any list has an entry. writeToParcel and
 * Creator.createFromParcel must mirror each other exactly: three nullable ints, then five nullable
 * lists in the order cities, countries, languages, genres, topics, each behind a 1/0 presence
 * flag. The CREATOR field is what Android's Parcelable lookup uses to rebuild instances.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.consts.TagType
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.ApiEntity
import kotlinx.parcelize.parcelableCreator

/**
 * The lists default to empty but may still be null, and each may hold null entries, so every
 * reader here checks both levels.
 */
data class TagStationListApiEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    override val totalCount: Int? = null,
    val cities: List<TagApiEntity?>? = emptyList(),
    val countries: List<TagApiEntity?>? = emptyList(),
    val languages: List<TagApiEntity?>? = emptyList(),
    val genres: List<TagApiEntity?>? = emptyList(),
    val topics: List<TagApiEntity?>? = emptyList()
) : ApiContainerEntity<ApiEntity>, TagListApiEntity {

    /**
     * A new map is built on each access, and a value can be a null list, so callers must handle a
     * missing category.
     */
    override val tagLists: Map<TagType, List<TagApiEntity?>?>
        get() = mapOf(
            Pair(TagType.STATION_CITY, cities),
            Pair(TagType.STATION_COUNTRY, countries),
            Pair(TagType.STATION_LANGUAGE, languages),
            Pair(TagType.STATION_GENRE, genres),
            Pair(TagType.STATION_TOPIC, topics),
        )

    /**
     * Every access throws, so code that works with this type must validate the tags one by one
     * rather than through this property.
     */
    override val validatedElements: List<ApiEntity>
        get() = throw NotImplementedError("Validation in tags can only happen one by one")

    /**
     * Just checks that the current object does not have all lists empty or null
     * @see ApiContainerEntity.validate
     */
    override fun validate() = !isEmpty()

    /**
     * Null and empty lists count the same, but a list holding only null entries is not empty: with
     * cities = [null] and the rest empty, this returns false and validate returns true.
     */
    override fun isEmpty(): Boolean {
        return cities.isNullOrEmpty() &&
                countries.isNullOrEmpty() &&
                languages.isNullOrEmpty() &&
                genres.isNullOrEmpty() &&
                topics.isNullOrEmpty()
    }

    // Parcelable implementation -----------------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable int is written as a presence flag followed by the value only when present,
        // so count = 20 writes 1, 20 and a null count writes just 0.
        if (count != null) {
            dest.writeInt(1)
            dest.writeInt(count)
        } else {
            dest.writeInt(0)
        }
        if (offset != null) {
            dest.writeInt(1)
            dest.writeInt(offset)
        } else {
            dest.writeInt(0)
        }
        if (totalCount != null) {
            dest.writeInt(1)
            dest.writeInt(totalCount)
        } else {
            dest.writeInt(0)
        }
        // A list is written as flag 1, its size, then per element a flag and, for non-null
        // elements, the element's own data; cities = [a, null] writes 1, 2, 1, <a>, 0, and a null
        // list writes only 0.
        if (cities != null) {
            dest.writeInt(1)
            dest.writeInt(cities.size)
            for (city in cities) {
                if (city != null) {
                    dest.writeInt(1)
                    city.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        if (countries != null) {
            dest.writeInt(1)
            dest.writeInt(countries.size)
            for (country in countries) {
                if (country != null) {
                    dest.writeInt(1)
                    country.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        if (languages != null) {
            dest.writeInt(1)
            dest.writeInt(languages.size)
            for (language in languages) {
                if (language != null) {
                    dest.writeInt(1)
                    language.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        if (genres != null) {
            dest.writeInt(1)
            dest.writeInt(genres.size)
            for (genre in genres) {
                if (genre != null) {
                    dest.writeInt(1)
                    genre.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
        // Topics come last. A new field must be written and read at the same position in both
        // methods, or every later value is read from the wrong offset.
        if (topics != null) {
            dest.writeInt(1)
            dest.writeInt(topics.size)
            for (topic in topics) {
                if (topic != null) {
                    dest.writeInt(1)
                    topic.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<TagStationListApiEntity> {
        override fun createFromParcel(parcel: Parcel): TagStationListApiEntity {
            // Arguments are evaluated left to right, so the readInt calls run in the same order
            // writeToParcel wrote the values, and each first readInt consumes the presence flag.
            return TagStationListApiEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),  // count
                if (parcel.readInt() == 0) null else parcel.readInt(),  // offset
                if (parcel.readInt() == 0) null else parcel.readInt(),  // totalCount
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    // The size read just before sets the capacity, and the loop reads exactly that
                    // many flagged entries, so a size mismatch with the writer would shift all
                    // following reads.
                    ArrayList<TagApiEntity?>(it).apply {
                        for (idx in 0 until it) {
                            // A 0 flag restores a null slot, and any other value hands the parcel
                            // to TagApiEntity's generated creator to read that element's data.
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                        }
                    }
                },  // cities
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    ArrayList<TagApiEntity?>(it).apply {
                        for (idx in 0 until it) {
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                        }
                    }
                },  // countries
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    ArrayList<TagApiEntity?>(it).apply {
                        for (idx in 0 until it) {
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                        }
                    }
                },  // languages
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    ArrayList<TagApiEntity?>(it).apply {
                        for (idx in 0 until it) {
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                        }
                    }
                },  // genres
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    ArrayList<TagApiEntity?>(it).apply {
                        for (idx in 0 until it) {
                            add(if (parcel.readInt() == 0) null else parcelableCreator<TagApiEntity>().createFromParcel(parcel))
                        }
                    }
                }   // topics
            )
        }

        /**
         * The array starts filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<TagStationListApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagStationListApiEntity> = Creator()
    }
}
