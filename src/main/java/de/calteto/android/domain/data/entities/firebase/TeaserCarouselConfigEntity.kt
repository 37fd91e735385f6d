/*
 * Holds the teaser carousel settings as parsed from JSON with Gson, and every field has a default
 * value.
 */
package de.calteto.android.domain.data.entities.firebase

import com.google.gson.annotations.SerializedName
import de.calteto.android.data.remote.media.PlayableApiEntity

data class TeaserCarouselConfigEntity(

    val pagingIntervalSeconds: Int = 0,

    val headline: String? = null,

    val enabled: Boolean = true,

    val subline: String? = null,

    val buttonLabel: String? = null,

    val buttonLabelPrime: String? = null,

    @SerializedName("items")
    val carouselItems: List<TeaserCarouselItem>? = null,

    val playables: List<PlayableApiEntity>? = null
)
