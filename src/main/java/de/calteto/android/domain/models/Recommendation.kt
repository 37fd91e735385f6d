/*
 * Holds a recommendation's playable type, with optional names and an optional expiration
 * timestamp.
 */
package de.calteto.android.domain.models

import de.calteto.android.domain.consts.PlayableType

data class Recommendation(
    val type: PlayableType,
    val recommendationNames: List<String>? = null,
    val expirationDate: Long? = null
)
