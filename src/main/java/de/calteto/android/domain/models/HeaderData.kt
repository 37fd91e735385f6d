package de.calteto.android.domain.models

/**
 * Header metadata: title, total count and modification timestamps
 */
interface HeaderData {

    /**
     * All four values are nullable; absent header data is null.
     */
    val lastModified: Long?
    val lastLocalModified: Long?
    val totalCount: Int?
    val title: String?
}
