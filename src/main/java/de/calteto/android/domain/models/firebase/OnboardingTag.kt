/*
 * Describes one selectable interest tag: an id, a name and seven optional string lists. It decides
 * whether the tag is usable and writes itself to a Parcel. writeToParcel and the private
 * constructor must keep the same order: id, name, then categories, cities, continents, countries,
 * languages, topics and genres.
 */
package de.calteto.android.domain.models.firebase

import android.os.Parcel
import android.os.Parcelable

data class OnboardingTag(
        private val id: String?,
        private val name: String?,

        @get:JvmName("getCategories")
        val categories: List<String>?,

        @get:JvmName("getCities")
        val cities: List<String>?,

        @get:JvmName("getContinents")
        val continents: List<String>?,

        @get:JvmName("getCountries")
        val countries: List<String>?,

        @get:JvmName("getLanguages")
        val languages: List<String>?,

        @get:JvmName("getTopics")
        val topics: List<String>?,

        @get:JvmName("getGenres")
        val genres: List<String>?
) : Parcelable {

    /**
     * Both getters throw on null. A true isValid guarantees a non-blank id and name, and
     * OnboardingScreen.getOnboardingTags returns only valid tags.
     */
    fun getId(): String = id!!

    fun getName(): String = name!!

    /**
     * Needs a non-blank id and name plus at least one non-empty list. For example, id "a" and name
     * "b" with only genres ["x"] is valid. The same tag with every list null or empty is not.
     */
    val isValid: Boolean
        get() = !id.isNullOrBlank() && !name.isNullOrBlank() && (
                !categories.isNullOrEmpty()
                        || !cities.isNullOrEmpty()
                        || !continents.isNullOrEmpty()
                        || !countries.isNullOrEmpty()
                        || !languages.isNullOrEmpty()
                        || !topics.isNullOrEmpty()
                        || !genres.isNullOrEmpty()
                )

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(categories)
        parcel.writeStringList(cities)
        parcel.writeStringList(continents)
        parcel.writeStringList(countries)
        parcel.writeStringList(languages)
        parcel.writeStringList(topics)
        parcel.writeStringList(genres)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<OnboardingTag> {
        override fun createFromParcel(parcel: Parcel) = OnboardingTag(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OnboardingTag>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingTag> = Creator()
    }
}
