/*
 * Expands tag wrappers into relation objects built by a caller-supplied producer; each tag's
 * position in tagList becomes its orderIndex.
 */
@file:JvmName("PlayableTagsWrapperKt")

package de.calteto.android.base.models

fun <T : PlayableTagRelation> PlayableTagsWrapper.getPlayableTagRelationList(producer: (playableId: String, tagId: String, orderIndex: Int) -> T): List<T> =
    this.tagList.mapIndexed { index, tag -> producer.invoke(this.playable.id, tag.tagId, index) }

/**
 * Indices restart at 0 for every wrapper, so orderIndex compares only within one playable.
 */
fun <T : PlayableTagRelation> List<PlayableTagsWrapper>.getPlayableTagRelationList(producer: (playableId: String, tagId: String, orderIndex: Int) -> T): List<T> =
    this.flatMap { it.getPlayableTagRelationList(producer) }
