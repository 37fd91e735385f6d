/*
 * Singleton describing the podcast mine screen as a fixed, ordered list of six modules, with no ad
 * index constant and no AD_DISPLAY entry.
 */
package de.calteto.android.data.screen

import de.calteto.android.domain.models.DataModel

object PodcastMineState : DataModel {

    val modules: List<Module> = listOf(
            Module.PODCAST_BUTTONS,
            Module.CONTINUE_EPISODE,
            Module.PODCASTS_FAVORITES,
            Module.ACTION_MODULE,
            Module.PODCASTS_EPISODES_OF_FAVORITES,
            Module.PODCAST_RECENTS
    )
}
