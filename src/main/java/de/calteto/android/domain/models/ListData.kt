/*
 * Provides read-only, nullable list metadata: title, count and two modification times.
 */
package de.calteto.android.domain.models

interface ListData {
    val title: String?
    val totalCount: Int?
    val lastModified: Long?
    val lastLocalModified: Long?
}
