/*
 * Singleton describing the station discover screen: a constant ad index and a fixed, ordered list
 * of fourteen modules.
 */
package de.calteto.android.data.screen

import de.calteto.android.domain.models.DataModel

object StationDiscoverState : DataModel {

    const val DESIRED_AD_INDEX: Int = 1

    /**
     * List order is the module order: AD_DISPLAY is the fifth entry (index 4), and the five tag
     * modules close the list.
     */
    val modules: List<Module> = listOf(
            Module.BANNER_SPONSORED,
            Module.STATIONS_MY_RECENTS,
            Module.STATIONS_LOCAL,
            Module.TEASER_CAROUSEL_AD_FREE_STATIONS,
            Module.AD_DISPLAY,
            Module.BANNER_PRIME,
            Module.STATIONS_SELECTION_ONBOARDING,
            Module.STATIONS_TOP,
            Module.FIREBASE_HIGHLIGHTS,

            Module.TAGS_STATION_TOPICS,
            Module.TAGS_STATION_GENRES,
            Module.TAGS_STATION_CITIES,
            Module.TAGS_STATION_COUNTRIES,
            Module.TAGS_STATION_LANGUAGES
    )
}
