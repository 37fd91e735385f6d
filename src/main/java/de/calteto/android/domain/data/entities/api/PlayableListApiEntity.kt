/*
 * Holds one deserialized playable list response. It exposes its elements as validated entries and
 * turns the list's own metadata into a PlayableList model. The elements themselves are not passed
 * to the model.
 */
package de.calteto.android.domain.data.entities.api

import com.google.gson.annotations.SerializedName

import de.calteto.android.domain.models.PlayableList

data class PlayableListApiEntity(
    override val count: Int? = null,
    override val offset: Int? = null,
    val systemName: String? = null,
    val title: String? = null,
    val totalCount: Int? = null,
    @SerializedName(value = "playables", alternate = ["elements", "playableElements", "Playables"]) private val elements: List<PlayableApiEntity>? = null,
) : ApiContainerEntity<PlayableApiEntity> {

    /**
     * Drops null entries and any element whose validate() fails. A missing list gives an empty
     * list instead of null.
     */
    override val validatedElements: List<PlayableApiEntity>
        get() = elements?.filterNotNull()?.filter { it.validate() } ?: emptyList()

    override val isEmpty: Boolean
        get() = elements.isNullOrEmpty()

    override fun validate(): Boolean = elements != null

    /**
     * A non-null overrideSystemName replaces the received systemName. Otherwise the received value
     * is kept, even when it is null.
     */
    fun toModel(uniqueId: Long, overrideSystemName: String? = null): PlayableList {
        return PlayableList(
            uniqueId = uniqueId,
            systemName = overrideSystemName ?: systemName,
            title = title,
            totalCount = totalCount,
        )
    }
}
