/*
 * Keys favorites by playable type name; API requests are never allowed.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.base.consts.PlayableType

data class FavoriteKey(val type: PlayableType) : RepoKey {

    override fun asStringKey(): String = type.name

    override fun hasApiInterest() = false
}
