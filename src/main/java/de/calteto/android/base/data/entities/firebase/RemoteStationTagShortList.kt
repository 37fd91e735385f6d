/*
 * Holds five nullable string lists for station cities, countries, languages, topics and genres.
 */
package de.calteto.android.base.data.entities.firebase

data class RemoteStationTagShortList @JvmOverloads constructor(
        val cities: List<String>?,
        val countries: List<String>?,
        val languages: List<String>?,
        val topics: List<String>?,
        val genres: List<String>?
)
