package de.calteto.android.base.consts

/**
 * A list of stations.
 */
interface StationListSystemName : ListSystemName {
    override fun associatedType(): PlayableType = PlayableType.STATION
}
