/*
 * Holds a station ETag and a podcast ETag, either of which may be null.
 */
package de.calteto.android.data.repositories.domain

data class Etags(
    val stationEtag: String?,
    val podcastEtag: String?
)
