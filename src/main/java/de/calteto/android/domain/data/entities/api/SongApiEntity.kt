/*
 * Maps a song entry from the API to a Song model. When no raw info string arrives, one is built
 * from artist, title and type. Companion helpers check and convert whole lists.
 */
package de.calteto.android.domain.data.entities.api

import com.google.gson.annotations.SerializedName

import de.calteto.android.domain.models.Song

/**
 * No ids here.
 */
data class SongApiEntity(
        private var artist: String? = null,
        @SerializedName(value = "rawInfo", alternate = ["rawData", "streamInfo"]) private val rawInfo: String? = null,
        private val title: String? = null,
        private val type: String? = null
) : ApiEntity {

    /**
     * Only non-empty parts are joined: artist "A" with a null title and type "T" gives "A, T".
     */
    private fun makeRaw(): String {
        return listOf(artist, title, type).filter { !it.isNullOrEmpty() }.joinToString(", ")
    }

    override fun validate(): Boolean = !rawInfo.isNullOrEmpty() || !artist.isNullOrEmpty() || !title.isNullOrEmpty() || !type.isNullOrEmpty()

    fun toModel(playableId: String): Song {
        return Song(playableId, if (rawInfo.isNullOrEmpty()) makeRaw() else rawInfo, artist, title, type)
    }

    companion object {

        /**
         * True when at least one entry validates, so a list with one bad entry still passes. An
         * empty list gives false.
         */
        @JvmStatic
        fun validateList(entities: List<SongApiEntity>): Boolean {
            return when {
                entities.isNullOrEmpty() -> false
                else -> entities.any { it.validate() }
            }
        }

        @JvmStatic
        fun toModels(stationId: String, entities: List<SongApiEntity>): List<Song> {
            return entities.mapTo(ArrayList(entities.size)) {
                it.toModel(stationId)
            }
        }
    }
}
