package unnamed

/**
 * The modules of the station tab's start page (StationDiscoverTracking), in the order they are
 * shown: the top list first, then the local stations, then the station tags by genre, topic,
 * city, country and language.
 */
object StationDiscoverModules {

    @JvmField
    val modules: Set<ModuleConfig> = linkedSetOf(
        ModuleConfig(ModuleType.STATIONS_TOP, ModuleRules(arrayListOf<Any>(PositionRule(0)))),
        ModuleConfig(ModuleType.STATIONS_LOCAL),
        ModuleConfig(ModuleType.TAGS_STATION_GENRES),
        ModuleConfig(ModuleType.TAGS_STATION_TOPICS),
        ModuleConfig(ModuleType.TAGS_STATION_CITIES),
        ModuleConfig(ModuleType.TAGS_STATION_COUNTRIES),
        ModuleConfig(ModuleType.TAGS_STATION_LANGUAGES)
    )
}
