/*
 * Holds one page of episodes read from JSON under either "episodes" or "elements", with a count,
 * an offset and a total that defaults to 0. validatedElements is rebuilt on every read and keeps
 * only entries whose own validate() passes.
 */
package de.calteto.android.data.remote.media

import de.calteto.android.data.remote.ApiContainerEntity

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class EpisodeListApiEntity(
        override val count: Int? = null,
        override val offset: Int? = null,
        override val totalCount: Int = 0,
        @c_2(value = "episodes", alternate = ["elements"])
        private val elements: List<EpisodeApiEntity>? = null
) : ApiContainerEntity<EpisodeApiEntity> {

    private fun validateElements(): List<EpisodeApiEntity> {
        return elements?.let { it.toMutableList() }?.filter { it.validate() } ?: emptyList()
    }

    override val validatedElements: List<EpisodeApiEntity>
        get() = validateElements()

    /**
     * Checks the raw list, so it is false when entries exist even if all of them fail validation.
     */
    override fun isEmpty(): Boolean {
        return elements.isNullOrEmpty()
    }

    override fun validate(): Boolean {
        return true
    }
}
