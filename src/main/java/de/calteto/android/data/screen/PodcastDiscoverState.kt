/*
 * Singleton describing the podcast discover screen: a constant ad index and a fixed, ordered list
 * of modules.
 */
package de.calteto.android.data.screen

import de.calteto.android.domain.models.DataModel

object PodcastDiscoverState : DataModel {

    const val DESIRED_AD_INDEX: Int = 1

    /**
     * List order is the module order; AD_DISPLAY sits at index 5.
     */
    val modules: List<Module> = listOf(
            Module.BANNER_SPONSORED,
            Module.PODCASTS_NEWCOMERS,
            Module.PODCASTS_SELECTION_ONBOARDING,
            Module.TEASER_CAROUSEL_PODCASTS,
            Module.PODCASTS_TOP,
            Module.AD_DISPLAY,
            Module.PODCASTS_TRENDING,
            Module.TAGS_PODCAST_CATEGORIES
    )
}
