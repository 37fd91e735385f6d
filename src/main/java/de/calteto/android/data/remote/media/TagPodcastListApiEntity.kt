/*
 * Wraps a page of podcast tags, split into categories and languages, and exposes them keyed by tag
 * type so callers can validate each tag one by one. It counts as valid whenever either list has an
 * element, without checking the tags themselves.
 */
package de.calteto.android.data.remote.media

import de.calteto.android.base.consts.TagType
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.ApiEntity

import kotlinx.parcelize.Parcelize

import java.lang.UnsupportedOperationException as NotSupportedException

@Parcelize
data class TagPodcastListApiEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    override val totalCount: Int? = null,
    val languages: List<TagApiEntity?>? = emptyList(),
    val categories: List<TagApiEntity?>? = emptyList(),
) : ApiContainerEntity<ApiEntity>, TagListApiEntity {

    /**
     * Reading this property always throws UnsupportedOperationException, imported here as
     * NotSupportedException.
     */
    override val validatedElements: List<ApiEntity> get() {
        throw NotSupportedException("Validation in tags can only happen one by one")
    }

    /**
     * @return podcast categories and languages, keyed by tag type
     */
    override val tagLists: Map<TagType, List<TagApiEntity?>?>
        get() = mapOf(
            TagType.PODCAST_CATEGORY to categories,
            TagType.PODCAST_LANGUAGE to languages
        )

    override fun isEmpty(): Boolean {
        return (categories.isNullOrEmpty() && languages.isNullOrEmpty())
    }

    override fun validate(): Boolean {
        return !isEmpty()
    }
}
