/*
 * Carries the podcast category and language tag lists from one response and returns them keyed by
 * TagType. validatedElements throws NotImplementedError, so these tags have to be read through
 * getTagLists and checked one by one.
 */
package de.calteto.android.domain.data.entities.api

import de.calteto.android.domain.consts.TagType

data class TagPodcastListApiEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    val languages: List<TagApiEntity>? = emptyList(),
    val categories: List<TagApiEntity>? = emptyList(),
) : ApiContainerEntity<ApiEntity>, TagListApiEntity {

    override val validatedElements: List<ApiEntity>
        get() = throw NotImplementedError("Validation in tags can only happen one by one")

    override fun getTagLists(): Map<TagType, List<TagApiEntity>?> {
        return mapOf(
            TagType.PODCAST_CATEGORY to categories,
            TagType.PODCAST_LANGUAGE to languages
        )
    }

    /**
     * Valid whenever either list has entries, even if none of those tags passes its own
     * validate().
     */
    override fun validate(): Boolean = !isEmpty

    override val isEmpty: Boolean
        get() = categories.isNullOrEmpty() && languages.isNullOrEmpty()
}
