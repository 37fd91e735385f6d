/*
 * Identifies a podcast's episode list by podcast id. API requests are allowed, with a 30-minute
 * threshold instead of the one-hour default.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType

import java.util.concurrent.TimeUnit

import qb.CollectionJoiner

data class EpisodeListKey(val podcastId: String, val type: PlayableType = PlayableType.PODCAST) : RepoKey {
    init {
        // Any type other than PODCAST throws IllegalArgumentException, including one coming from a
        // PlayableIdentifier.
        require(type == PlayableType.PODCAST) { "Episode key can't have type [$type]" }
    }

    constructor(identifier: PlayableIdentifier) : this(identifier.slug, identifier.type)

    constructor(podcastId: Collection<String>) : this(CollectionJoiner.join(podcastId)!!)

    override fun asStringKey(): String = podcastId

    override fun hasApiInterest() = true

    override fun requestThresholdMillis() = TimeUnit.MINUTES.toMillis(30)
}
