package de.calteto.android.domain.data.entities.api

import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.models.Tag

data class TagApiEntity(
        val systemName: String?,
        val name: String?,
        val slug: String?,
        val subSystemNames: List<TagApiEntity>?
) : ApiEntity {

    /**
     * Blank counts as missing, so whitespace-only values fail even though toModel only checks for
     * null.
     */
    override fun validate(): Boolean = systemName?.isNotBlank() == true && name?.isNotBlank() == true && slug?.isNotBlank() == true

    /**
     * Calling toModel should always be preceded by a call to [validate]. Otherwise a missing
     * systemName or slug throws an [IllegalArgumentException].
     */
    fun toModel(type: TagType, parentId: String?): Tag {
        return Tag(
                id = requireNotNull(systemName) { "systemName null, did you forget to validate?" },
                type = type,
                name = name,
                slug = requireNotNull(slug) { "slug null, did you forget to validate?" },
                parentId = parentId
        )
    }
}
