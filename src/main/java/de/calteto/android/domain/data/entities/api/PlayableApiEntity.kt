/*
 * Holds what Gson reads from one playable item in an API response, where the JSON key "id" or
 * "accengageStaticList" fills id and most fields default to null when absent. It also checks
 * whether such items are usable: validate checks one item, and validateAll asks whether a list
 * holds at least one valid item.
 */
package de.calteto.android.domain.data.entities.api

import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.models.BlockingInformation
import de.calteto.android.domain.models.Stream

/**
 * Entity used when de-serialising API response data.
 */
data class PlayableApiEntity constructor(

        @SerializedName(value = "id", alternate = ["accengageStaticList"])
        val id: String? = null,

        val name: String? = null,

        // By default this timestamp will be 0L
        val lastModified: Long = 0,

        val logo44x44: String? = null,
        val logo100x100: String? = null,
        val logo175x175: String? = null,
        val logo300x300: String? = null,
        val logo630x630: String? = null,

        val city: String? = null,

        val country: String? = null,

        val topics: List<String>? = null,

        val genres: List<String>? = null,

        val streams: List<Stream>? = null,

        val categories: List<String>? = null,

        val hasValidStreams: Boolean = true,

        val blockingInformation: BlockingInformation? = null,

        val adParams: String? = null,

        val author: String? = null,

        val strikingColor1: String? = null,

        val strikingColor2: String? = null,

        val description: String? = null,

        val homepageUrl: String? = null,

        val logo1200x1200: String? = null,

        val continent: String? = null,

        val languages: List<String>? = null,

        val families: List<String>? = null,

        val enabled: Boolean? = null,

        val aliases : List<String>? = null,

        val genreTags: List<TagApiEntity>? = null,
        val topicTags: List<TagApiEntity>? = null,
        val categoryTags: List<TagApiEntity>? = null

) : ApiEntity {

    override fun validate(): Boolean {
        val isIdValid = null != id && id.isNotEmpty()
        // Only an explicit false disables the item, so a missing "enabled" key (null) counts as
        // enabled.
        val isEnabled = enabled != false

        // For example, id "abc" with enabled null passes, while an empty id or enabled false
        // fails.
        return isIdValid && isEnabled
    }

    companion object {
        fun validateAll(items: List<PlayableApiEntity>?): Boolean {
            // A null or empty list never counts as valid.
            if (items.isNullOrEmpty()) {
                return false
            }

            for (item in items) {
                // Skips null elements, which Gson can put into a list despite its non-null element
                // type, and stops at the first valid item.
                if (item != null && item.validate()) return true
            }
            // Reached only when every element is null or fails validate.
            return false
        }
    }
}
