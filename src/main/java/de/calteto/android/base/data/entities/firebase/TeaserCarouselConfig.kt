/*
 * Configures a teaser carousel, read by Gson from JSON keys of the same names; every field has a
 * default, so missing keys leave the paging interval at 0 and the rest null.
 */
package de.calteto.android.base.data.entities.firebase

import com.google.gson.annotations.SerializedName

data class TeaserCarouselConfig(
        @field:SerializedName("pagingIntervalSeconds")
        val pagingIntervalSeconds: Int = 0,
        @field:SerializedName("headline")
        val headline: String? = null,
        @field:SerializedName("subline")
        val subline: String? = null,
        @field:SerializedName("buttonLabel")
        val buttonLabel: String? = null,
        @field:SerializedName("items")
        val items: List<TeaserCarouselItem>? = null
)
