/*
 * Holds one onboarding tag, with an optional cluster and filter lists, so it can be passed between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in that same order. id and name stay nullable until isValid has passed, after
 * which getId and getName can unwrap them.
 */
package de.calteto.android.base.models.firebase

import android.os.Parcel
import android.os.Parcelable

data class OnboardingTag(private val id: String?,
                         private val name: String?,
                         val cluster: Int? = null,
                         val categories: List<String>? = null,
                         val cities: List<String>? = null,
                         val continents: List<String>? = null,
                         val countries: List<String>? = null,
                         val languages: List<String>? = null,
                         val topics: List<String>? = null,
                         val genres: List<String>? = null) : Parcelable {

    /**
     * Throws a NullPointerException when id is null, so callers should check isValid first.
     */
    fun getId(): String = id!!

    fun getName(): String = name!!

    // A tag needs an id, a name and at least one non-empty filter list
    fun isValid(): Boolean {
        // Blank counts as missing, so an id of only spaces makes the tag invalid.
        if (id.isNullOrBlank() || name.isNullOrBlank()) return false
        // Example: a tag whose only list is cities = [] fails here, since empty and null lists
        // count the same.
        if (categories.isNullOrEmpty()
                && cities.isNullOrEmpty()
                && continents.isNullOrEmpty()
                && countries.isNullOrEmpty()
                && languages.isNullOrEmpty()
                && topics.isNullOrEmpty()
                && genres.isNullOrEmpty()) return false

        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)

        // A flag int comes before the value so that null survives the round trip; createFromParcel
        // reads the flag first and only then the value.
        if (cluster == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(cluster)
        }

        // A null list is written as a length marker that createStringArrayList turns back into
        // null, so null and empty stay distinct.
        dest.writeStringList(categories)
        dest.writeStringList(cities)
        dest.writeStringList(continents)
        dest.writeStringList(countries)
        dest.writeStringList(languages)
        dest.writeStringList(topics)
        dest.writeStringList(genres)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingTag> {
            override fun createFromParcel(parcel: Parcel): OnboardingTag {
                // Reads must follow exactly the order of writeToParcel; swapping two lists would
                // put one list's values into another without any error.
                return OnboardingTag(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    cluster = if (parcel.readInt() == 0) null else parcel.readInt(),
                    categories = parcel.createStringArrayList(),
                    cities = parcel.createStringArrayList(),
                    continents = parcel.createStringArrayList(),
                    countries = parcel.createStringArrayList(),
                    languages = parcel.createStringArrayList(),
                    topics = parcel.createStringArrayList(),
                    genres = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<OnboardingTag?> {
                return arrayOfNulls(size)
            }
        }

    }
}
