/*
 * Keys repository requests by the playable type's name, with a seven-day request threshold and API
 * interest.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.base.consts.PlayableType

import java.util.concurrent.TimeUnit

class TagTypeKey(val playableType: PlayableType) : RepoKey {
    override fun requestThresholdMillis(): Long =  TimeUnit.DAYS.toMillis(7)
    override fun asStringKey() = playableType.name
    override fun hasApiInterest() = true
}
