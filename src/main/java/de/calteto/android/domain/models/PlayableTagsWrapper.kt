/*
 * Pairs one playable with its tags; list position sets tag ordering.
 */
package de.calteto.android.domain.models

data class PlayableTagsWrapper(
    val playable: Playable,
    val tagList: List<Tag>
)
