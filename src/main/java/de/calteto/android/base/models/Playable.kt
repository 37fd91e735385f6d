package de.calteto.android.base.models

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType

/**
 * General purpose model for playable items such as [Podcast].
 */
interface Playable : DecoratedItem, Favoriteable, Sponsorable {
    override val identifier: PlayableIdentifier

    val description: String?

    val aliases: List<String>

    val homepageUrl: String?

    val languages: List<String>?

    val families: List<String>?

    /**
     * Infos about the current playable in the context of the user.
     */
    val playableInfo: String?

    /**
     * @return playable type
     */
    fun getType(): PlayableType

    /**
     * Orders the given tags by the relation's orderIndex. A relation whose tagId has no matching
     * tag is dropped, and a tag with no relation is left out.
     */
    fun getSortedTags(tagRelations: List<PlayableTagRelation>?, tags: List<Tag>?): List<Tag> {
        // An empty list is returned when either input is null or empty, so callers never need a
        // null check.
        return if (tagRelations.isNullOrEmpty() || tags.isNullOrEmpty()) emptyList()
        else tagRelations.sortedBy { it.orderIndex }.mapNotNull { relation -> tags.find { it.tagId == relation.tagId } }
    }
}
