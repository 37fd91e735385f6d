/*
 * Immutable list record keyed by a numeric id; every other field may be null.
 */
package de.calteto.android.domain.models

data class PlayableList (
    val id: Long,
    val systemName: String? = null,
    override val title: String? = null,
    override val lastModified: Long? = null,
    override val lastLocalModified: Long? = null,
    override val totalCount: Int? = null
) : ListData
