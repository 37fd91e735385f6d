package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Domain model for the teaser carousel config.
 */
data class TeaserCarouselConfig(

    @SerializedName("pagingIntervalSeconds")
    val pagingIntervalSeconds: Int = 0,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("subline")
    val subline: String? = null,

    @SerializedName("buttonLabel")
    val buttonLabel: String? = null,

    @SerializedName("buttonLabelPrime")
    val buttonLabelPrime: String? = null,

    @SerializedName("items")
    val carouselItems: List<TeaserCarouselItem>? = null,

    @SerializedName("playables")
    val playables: List<Playable>? = null
)
