package de.calteto.android.base.data.entities.firebase

import unnamed.fr9

/**
 * Default values give a no-argument constructor, so fields missing from the data keep these
 * defaults.
 */
data class TeaserCarouselConfig(
        @field:fr9("pagingIntervalSeconds")
        val pagingIntervalSeconds: Int = 0,
        @field:fr9("headline")
        val headline: String? = null,
        @field:fr9("subline")
        val subline: String? = null,
        @field:fr9("buttonLabel")
        val buttonLabel: String? = null,
        @field:fr9("items")
        val items: List<TeaserCarouselItem>? = null
)
