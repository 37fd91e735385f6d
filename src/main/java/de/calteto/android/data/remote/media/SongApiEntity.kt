package de.calteto.android.data.remote.media

import de.calteto.android.base.models.Song
import de.calteto.android.data.remote.ApiEntity

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * A song as delivered by the API.
 *
 */
@Parcelize
data class SongApiEntity(
    private var artist: String? = null,
    @SerializedName(value = "rawInfo", alternate = arrayOf("rawData", "streamInfo"))
    private val rawInfo: String? = null,
    private val title: String? = null,
    private val type: String? = null
) : ApiEntity {

    companion object {

        /**
         * Validate a list of songs.
         *
         * @param entities list to validate
         * @return true if list exists and not empty and has at least one valid element
         */
        fun validateList(entities: List<SongApiEntity?>?): Boolean {
            // A null list and an empty list both fail, and the list passes as soon as one element
            // validates, so one good song is enough even among nulls and invalid ones.
            entities?.let {
                if (it.isEmpty()) return false

                for (element in it) {
                    if (element?.validate() == true) {
                        return true
                    }
                }

                return false
            } ?: return false
        }

        /**
         * Convert a list of song API entities.
         *
         * @param stationId the station these entities belong to
         * @param entities  the entities that should be converted
         * @return list of songs
         */
        fun toModels(stationId: String, entities: List<SongApiEntity?>?): List<Song> =
            entities?.mapNotNull {
                // Null elements are dropped instead of failing the whole list, and elements are
                // converted whether or not they validate.
                it?.toModel(stationId)
            } ?: emptyList()
    }

    /**
     * Concatenate string info from various fields.
     *
     * @return raw playable info.
     */
    private fun makeRaw(): String =
        listOf(artist, title, type)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")

    /**
     * Convert song API entity to a song data model with an existing playable ID.
     *
     * @param playableId ID of the playable to associate this song with.
     * @return new instance of Song data model
     */
    fun toModel(playableId: String): Song = Song(
        playableId = playableId,
        rawInfo = if (rawInfo.isNullOrEmpty()) makeRaw() else rawInfo,
        artist = artist,
        title = title,
        type = type
    )

    /**
     * A song is valid if any one of its four text fields is non-empty, so an entity with only a
     * type still passes.
     */
    override fun validate(): Boolean {
        return !rawInfo.isNullOrEmpty()
                || !artist.isNullOrEmpty()
                || !title.isNullOrEmpty()
                || !type.isNullOrEmpty()
    }

}
