/*
 * Models a page of podcast playlist playables parsed by Gson from either the "playables" or the
 * "podcastPlaylists" key. The raw list stays private and callers read only its filtered copy.
 * Emptiness and validity are judged on the raw list and on systemName.
 */
package de.calteto.android.domain.data.entities.firebase

import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.data.entities.api.ApiContainerEntity
import de.calteto.android.domain.data.entities.api.PlayableApiEntity

data class PodcastPlaylistListEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    var systemName: String? = null,
    val title: String? = null,
    @SerializedName(value = "playables", alternate = ["podcastPlaylists"])
    private val elements: List<PlayableApiEntity>? = null,
) : ApiContainerEntity<PlayableApiEntity> {

    // Drops null entries and those that fail their own validation
    private fun validateElements(): List<PlayableApiEntity> {
        return elements?.filterNotNull()?.filter { it.validate() } ?: emptyList()
    }

    /**
     * The filtered list is rebuilt on every read and is never cached.
     */
    override val validatedElements: List<PlayableApiEntity>
        get() = validateElements()

    /**
     * This checks the unfiltered list, so a list whose entries all fail validation still counts as
     * not empty.
     */
    override fun isEmpty(): Boolean {
        return elements.isNullOrEmpty()
    }

    override fun validate(): Boolean {
        return !systemName.isNullOrBlank()
    }
}
