/*
 * Repository key for a playable identifier that never needs the API. Its string key is the
 * identifier's toString().
 */
package de.calteto.android.data.datasources.packets

import de.calteto.android.domain.consts.PlayableIdentifier

data class LocalIdentifierKey(val id: PlayableIdentifier): RepoKey {
    override fun hasApiInterest(): Boolean = false

    override fun asStringKey(): String = id.toString()
}
