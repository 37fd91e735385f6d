/*
 * Immutable list metadata identified by id; every field except id defaults to null when left out.
 */
package de.calteto.android.base.models

data class PlayableList(
    val id: Long,
    val systemName: String? = null,
    override val title: String? = null,
    override val lastModified: Long? = null,
    override val lastLocalModified: Long? = null,
    override val totalCount: Int? = null,
) : ListData
