/*
 * Keys recommendations by playable type name, allowing API requests with a three-hour threshold
 * instead of the one-hour default.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.base.consts.PlayableType

import java.util.concurrent.TimeUnit

data class RecommendationKey(private val type: PlayableType) : RepoKey {

    override fun asStringKey(): String = type.name

    override fun hasApiInterest() = true

    override fun requestThresholdMillis() = TimeUnit.HOURS.toMillis(3)
}
