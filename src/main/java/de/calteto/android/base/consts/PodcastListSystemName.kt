package de.calteto.android.base.consts

/**
 * A list of podcasts.
 */
interface PodcastListSystemName : ListSystemName {
    override fun associatedType(): PlayableType = PlayableType.PODCAST
}
