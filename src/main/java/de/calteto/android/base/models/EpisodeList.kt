/*
 * Pairs a list's numeric id with the optional ListData fields, which all default to null.
 */
package de.calteto.android.base.models

data class EpisodeList(
    val id: Long,
    override val totalCount: Int? = null,
    override val title: String? = null,
    override val lastModified: Long? = null,
    override val lastLocalModified: Long? = null
) : ListData
