/*
 * Adds a numeric Long id to the ListData properties, all of which are optional here.
 */
package de.calteto.android.domain.models

data class EpisodeList(
    val id: Long,
    override val totalCount: Int? = null,
    override val title: String? = null,
    override val lastModified: Long? = null,
    override val lastLocalModified: Long? = null
) : ListData
