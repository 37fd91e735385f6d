/*
 * Keys repository requests by station id string, with a three-minute request threshold and API
 * interest.
 */
package de.calteto.android.domain.data.packets

import java.util.concurrent.TimeUnit

data class SongKey(private val mStationId: String) : RepoKey {

    override fun requestThresholdMillis(): Long = TimeUnit.MINUTES.toMillis(3)
    override fun asStringKey() = mStationId
    override fun hasApiInterest(): Boolean = true
}
