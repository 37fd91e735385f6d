/*
 * Names features by a stored string, and Usage names the outcomes of a change.
 */
package de.calteto.android.base.consts

/**
 * Enum containing names of features
 */
enum class Feature(val storedName: String) {
    STATION_FAVORITE("STATION_FAVORITE"),
    PODCAST_FAVORITE("PODCAST_FAVORITE"),
    EPISODE_DOWNLOAD("EPISODE_DOWNLOAD"),
    /**
     * Its storedName differs from the constant's name, so lookups by stored value must use
     * storedName.
     */
    EPISODE_BOOKMARK_ADD("EPISODE_PLAYLIST_ADD");

    enum class Usage {
        ADDED_FIRST,
        ADDED,
        REMOVED,
        NO_OP
    }
}
