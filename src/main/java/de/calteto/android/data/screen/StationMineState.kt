/*
 * Singleton describing the station mine screen: a constant ad index and an ordered list of five
 * modules.
 */
package de.calteto.android.data.screen

import de.calteto.android.domain.models.DataModel

object StationMineState : DataModel {

    const val DESIRED_AD_INDEX: Int = 2

    /**
     * AD_DISPLAY sits at index 3 of this list.
     */
    val modules: List<Module> = listOf(
            Module.STATIONS_MY_RECENTS,
            Module.STATIONS_MY_FAVORITES,
            Module.ACTION_MODULE,
            Module.AD_DISPLAY ,
            Module.PODCASTS_OF_FAVORITE_STATIONS
    )
}
