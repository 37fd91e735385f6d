/*
 * Describes one teaser carousel entry, read by Gson from same-named JSON keys; every field
 * defaults to null, and only headline and category can be reassigned after parsing.
 */
package de.calteto.android.base.data.entities.firebase

import com.google.gson.annotations.SerializedName

data class TeaserCarouselItem(
        @field:SerializedName("headline")
        var headline: String? = null,
        @field:SerializedName("text")
        val text: String? = null,
        @field:SerializedName("playableId")
        val playableId: String? = null,
        @field:SerializedName("linkLabel")
        val linkLabel: String? = null,
        @field:SerializedName("category")
        var category: String? = null
)
