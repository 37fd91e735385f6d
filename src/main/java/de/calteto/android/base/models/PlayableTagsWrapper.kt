package de.calteto.android.base.models

/**
 * Used to construct _unidentified_ [PlayableTagRelation]'s over a list of [Tag]'s
 */
data class PlayableTagsWrapper(val playable: Playable, val tagList: List<Tag>)
