/*
 * Gson-mapped teaser carousel settings: paging interval, header texts, button label and its items.
 */
package de.calteto.android.domain.data.entities.firebase

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves pagingIntervalSeconds at 0 and the other fields null.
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
    @SerializedName("items")
    val items: List<TeaserCarouselItem>? = null
)
