/*
 * Holds a station's core attributes and converts them to and from an Android Parcel. A Parcel
 * stores no field names, so writeToParcel and CREATOR.createFromParcel must handle the properties
 * in exactly the same order; adding or reordering a property means changing both together.
 * Booleans travel as the ints 1 or 0, and the nullable stream list travels as a presence flag,
 * then a count, then the streams.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class StationCoreData(
        override val id: String,
        override val name: String? = null,
        override val logo44x44: String? = null,
        override val logo100x100: String? = null,
        override val logo175x175: String? = null,
        override val logo300x300: String? = null,
        override val logo630x630: String? = null,
        override val logo1200x1200: String? = null,
        override val logo2160x2160: String? = null,
        override val strikingColor1: String? = null,
        override val strikingColor2: String? = null,
        val hasValidStreams: Boolean = true,
        val isBlocked: Boolean = false,
        val adParams: String? = null,
        val streams: List<Stream>? = null,
        val city: String? = null,
        val country: String? = null,
        val topics: List<String>? = null,
        val genres: List<String>? = null,
) : PlayableCoreData {

    /**
     * Write order is the format: id, the ten nullable strings, the two boolean ints, adParams, the
     * streams block, city, country, then the two string lists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(logo44x44)
        dest.writeString(logo100x100)
        dest.writeString(logo175x175)
        dest.writeString(logo300x300)
        dest.writeString(logo630x630)
        dest.writeString(logo1200x1200)
        dest.writeString(logo2160x2160)
        dest.writeString(strikingColor1)
        dest.writeString(strikingColor2)
        // On reading, any nonzero int becomes true, so only 0 means false.
        dest.writeInt(if (hasValidStreams) 1 else 0)
        dest.writeInt(if (isBlocked) 1 else 0)
        dest.writeString(adParams)
        // Presence flag first, then the size and the streams themselves
        streams?.let { s ->
            dest.writeInt(1)
            // The count tells the reader how many Stream records to read. For example, two streams
            // are written as 1, 2, then the two Stream records.
            dest.writeInt(s.size)
            for (stream in s) {
                // Each Stream writes itself inline, and the reader reads each one back with
                // Stream.CREATOR.createFromParcel, so the two must stay in step.
                stream.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(city)
        dest.writeString(country)
        // writeStringList accepts null, and createStringArrayList reads that back as null, so null
        // lists need no separate flag.
        dest.writeStringList(topics)
        dest.writeStringList(genres)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StationCoreData> {
        override fun createFromParcel(parcel: Parcel): StationCoreData {
            // id uses !!, so a Parcel holding null in the first slot throws here instead of
            // producing a StationCoreData.
            return StationCoreData(
                    id = parcel.readString()!!,
                    name = parcel.readString(),
                    logo44x44 = parcel.readString(),
                    logo100x100 = parcel.readString(),
                    logo175x175 = parcel.readString(),
                    logo300x300 = parcel.readString(),
                    logo630x630 = parcel.readString(),
                    logo1200x1200 = parcel.readString(),
                    logo2160x2160 = parcel.readString(),
                    strikingColor1 = parcel.readString(),
                    strikingColor2 = parcel.readString(),
                    hasValidStreams = parcel.readInt() != 0,
                    isBlocked = parcel.readInt() != 0,
                    adParams = parcel.readString(),
                    streams = if (parcel.readInt() == 0) null else {
                        // The size is read only after a nonzero presence flag, matching the order
                        // on the write side.
                        val size = parcel.readInt()
                        val arr = ArrayList<Stream>(size)
                        for (i in 0 until size) {
                            arr.add(Stream.CREATOR.createFromParcel(parcel))
                        }
                        arr
                    },
                    city = parcel.readString(),
                    country = parcel.readString(),
                    topics = parcel.createStringArrayList(),
                    genres = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<StationCoreData?> {
            return arrayOfNulls(size)
        }
    }
}
