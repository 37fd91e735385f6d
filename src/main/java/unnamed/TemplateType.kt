package unnamed

/**
 * What a sponsored item is: a station, a podcast or an episode. A sponsored ad's "Type" text names
 * it by id, in any case.
 */
enum class TemplateType(@JvmField val id: String) {
    STATION("station"),
    PODCAST("podcast"),
    EPISODE("episode")
}
