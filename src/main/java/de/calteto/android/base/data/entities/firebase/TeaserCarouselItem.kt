package de.calteto.android.base.data.entities.firebase

import unnamed.fr9

/**
 * Headline and category are var so they can be changed after the item is created.
 */
data class TeaserCarouselItem(
        @field:fr9("headline")
        var headline: String? = null,
        @field:fr9("text")
        val text: String? = null,
        @field:fr9("playableId")
        val playableId: String? = null,
        @field:fr9("linkLabel")
        val linkLabel: String? = null,
        @field:fr9("category")
        var category: String? = null
)
