package de.calteto.android.base.models

/**
 * Implemented by player items that can be used with the download feature.
 */
interface Downloadable {
    val id: String
    val name: String
    /**
     * Stream URLs for the download feature; may be empty.
     */
    val streams: List<String>
}
