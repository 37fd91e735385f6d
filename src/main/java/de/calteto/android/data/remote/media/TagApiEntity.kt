/*
 * Holds one tag and its nested sub-tags from the API and builds a Tag model from it; toModel
 * expects validate, which needs non-blank systemName, name and slug, to have passed first.
 */
package de.calteto.android.data.remote.media

import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import de.calteto.android.data.remote.ApiEntity

import kotlinx.parcelize.Parcelize

import unnamed.DevAssertions

@Parcelize
data class TagApiEntity(
    val systemName: String?,
    val name: String?,
    val slug: String?,
    val subSystemNames: List<TagApiEntity?>?,
) : ApiEntity {

    override fun validate(): Boolean {
        return !systemName.isNullOrBlank()
                && !name.isNullOrBlank()
                && !slug.isNullOrBlank()
    }

    /**
     * Convert tag api model.
     *
     * @param type     type of tag
     * @param parentId ID of the parent tag
     * @return instance of the tag model
     */
    fun toModel(type: TagType, parentId: String?): Tag? {
        // If DevAssertions.fail returns, the let block makes toModel give null; past this check
        // systemName is smart-cast to non-null.
        systemName
            ?: DevAssertions.fail("systemName null, did you forget to validate?").let {
                return null
            }
        slug
            ?: DevAssertions.fail("slug null, did you forget to validate?").let {
                return null
            }

        // name may still be null here, since only systemName and slug are checked.
        return Tag(
            tagId = systemName,
            type = type,
            name = name,
            slug = slug,
            parentId = parentId
        )
    }

}
