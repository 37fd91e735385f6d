/*
 * Gson-mapped carousel entry in which all fields are nullable, and headline and category are var,
 * so they can be changed after parsing.
 */
package de.calteto.android.domain.data.entities.firebase

import com.google.gson.annotations.SerializedName

data class TeaserCarouselItem(
    @SerializedName("headline")
    var headline: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("playableId")
    val playableId: String? = null,
    @SerializedName("linkLabel")
    val linkLabel: String? = null,
    @SerializedName("category")
    var category: String? = null,
)
