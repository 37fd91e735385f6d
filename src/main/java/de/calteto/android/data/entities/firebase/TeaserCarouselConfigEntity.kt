package de.calteto.android.data.entities.firebase

import aa.c_2
import de.calteto.android.data.entities.PlayableEntity
import de.calteto.android.domain.models.TeaserCarouselItem

/**
 * Configuration of the teaser carousel.
 */
data class TeaserCarouselConfigEntity(

    @c_2("pagingIntervalSeconds")
    val pagingIntervalSeconds: Int = 0,

    /**
     * Headline/title.
     */
    @c_2("headline")
    val headline: String? = null,

    /**
     * The subline.
     */
    @c_2("subline")
    val subline: String? = null,

    /**
     * The text for the button.
     */
    @c_2("buttonLabel")
    val buttonLabel: String? = null,

    /**
     * The text for the prime variant of the button.
     */
    @c_2("buttonLabelPrime")
    val buttonLabelPrime: String? = null,

    /**
     * The actual carousel items.
     */
    @c_2("items")
    val carouselItems: List<TeaserCarouselItem>? = null,

    /**
     * The playable entities.
     */
    @c_2("playables")
    val playables: List<PlayableEntity>? = null,
)
