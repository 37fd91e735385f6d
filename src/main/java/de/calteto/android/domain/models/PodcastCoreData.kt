/*
 * Holds the identity and display fields of a podcast, namely id, name, seven logo URLs, two
 * striking colors, categories and author, and flattens them into an Android Parcel and back.
 * writeToParcel and CREATOR handle the fields in one fixed order, one value per field, so adding
 * or moving a field means changing both at the same position.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class PodcastCoreData(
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
    val categories: List<String>? = null,
    val author: String? = null
) : PlayableCoreData {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here is the contract with createFromParcel: id, name, logos from 44 up to 2160, the
     * two colors, categories, then author.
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
        // A null categories list is written as a -1 length, which createStringArrayList reads back
        // as null, so null survives the round trip.
        dest.writeStringList(categories)
        dest.writeString(author)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastCoreData> =
            object : Parcelable.Creator<PodcastCoreData> {
                override fun createFromParcel(source: Parcel): PodcastCoreData {
                    // Id is read with a non-null assertion, so a parcel holding a null id throws
                    // NullPointerException here instead of building the object.
                    return PodcastCoreData(
                        source.readString()!!, // Id should not be null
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
                        source.createStringArrayList(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<PodcastCoreData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
