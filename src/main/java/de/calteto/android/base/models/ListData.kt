/*
 * Describes list metadata: title, modification times and total item count.
 */
package de.calteto.android.base.models

interface ListData {
    val title: String?
    val lastModified: Long?
    val totalCount: Int?
    val lastLocalModified: Long?
}
