/*
 * Maps each media kind to a lower-case string id, a PlayableType and a Media3 MediaMetadata
 * media-type constant. It derives its tracking name from that PlayableType. The companion's of
 * overloads translate back from a PlayableType, a Media3 value, a string id or an endless flag.
 */
package de.calteto.android.base.consts

import androidx.media3.common.MediaMetadata

import timber.log.Timber

enum class MediaType(
    val id: String,
    val playableType: PlayableType,
    /**
     * The value of the media type
     * @see MediaMetadata
     */
    val media3Type: Int
) : ItemType {
    STATION("station", PlayableType.STATION, MediaMetadata.MEDIA_TYPE_RADIO_STATION),
    EPISODE("episode", PlayableType.PODCAST, MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE);

    override val trackingName: String
        get() = playableType.trackingName

    /**
     * Swaps the two kinds; every branch returns a value.
     */
    fun inverse(): MediaType? {
        return when (this) {
            STATION -> EPISODE
            EPISODE -> STATION
        }
    }

    fun isEndless(): Boolean {
        return this == STATION
    }

    companion object {

        fun of(type: PlayableType): MediaType {
            return when (type) {
                PlayableType.STATION -> STATION
                PlayableType.PODCAST -> EPISODE
            }
        }

        /**
         * Only null returns null; any other number, including unrelated Media3 types, becomes
         * EPISODE unless it equals MEDIA_TYPE_RADIO_STATION.
         */
        fun of(media3Type: Int?): MediaType? {
            if (media3Type == null) {
                return null
            }
            return if (media3Type == MediaMetadata.MEDIA_TYPE_RADIO_STATION) {
                STATION
            } else {
                EPISODE
            }
        }

        /**
         * Matching is exact and case-sensitive, so "station" gives STATION, while "STATION" or
         * null is logged at debug level and returns null.
         */
        fun of(id: String?): MediaType? {
            return when {
                id == STATION.id -> STATION
                id == EPISODE.id -> EPISODE
                else -> {
                    Timber.d("Id %s not associated with any known media type", id)
                    return null
                }
            }
        }

        /**
         * Endless maps to STATION, which agrees with isEndless.
         */
        fun of(isEndless: Boolean): MediaType {
            return if (isEndless) {
                STATION
            } else {
                EPISODE
            }
        }
    }
}
