package de.calteto.android.data.remote.media

import de.calteto.android.data.remote.ApiContainerEntity

import sq.v_2

import xg.c_2

data class EpisodeListApiEntity(
        override val count: Int? = null,
        override val offset: Int? = null,
        val totalCount: Int = 0,
        @c_2(value = "episodes", alternate = ["elements"])
        private val elements: List<EpisodeApiEntity>? = null
) : ApiContainerEntity<EpisodeApiEntity> {

    private fun validateElements(): List<EpisodeApiEntity> {
        return elements?.let { v_2.p0(it) }?.filter { it.validate() } ?: v_2.n()
    }

    /**
     * Filters again on every access; the result is not cached.
     */
    override val validatedElements: List<EpisodeApiEntity>
        get() = validateElements()

    /**
     * Checks the raw list, so this can be false even when every element fails validation and
     * validatedElements is empty.
     */
    override fun isEmpty(): Boolean {
        return elements.isNullOrEmpty()
    }

    override fun validate(): Boolean {
        return true
    }
}
