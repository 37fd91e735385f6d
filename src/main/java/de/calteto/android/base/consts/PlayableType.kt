package de.calteto.android.base.consts

/**
 * Types of items that can be played: stations and podcasts.
 */
enum class PlayableType(val identifier: String) : ItemType {
    STATION("station"),
    PODCAST("podcast"),
    ;

    override val trackingName get() = identifier

    companion object {
        @JvmStatic
        fun of(name: String?): PlayableType? {
            // Case-insensitive match on identifier; a null or unknown name gives null.
            return PlayableType.entries.firstOrNull { it.identifier.equals(name, true) }
        }
    }
}
