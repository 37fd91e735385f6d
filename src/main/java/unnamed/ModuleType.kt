package unnamed

/**
 * The kinds of modules a modular screen (ModularScreenFragment) is built from. The key names the
 * module in its fragment tags and in the module keys of a screen (moduleKey). The order follows
 * the module builder's (ModuleHelper.addModule, moved from ServiceBinder) cases where they are known.
 */
enum class ModuleType(@JvmField val key: String) {
    AD_DISPLAY("ad_display"),
    BANNER_SPONSORED("banner_sponsored"),
    EXPANDABLE("expandable"),
    CONTINUE_EPISODE("continue_episode"),
    TEASER_CAROUSEL_PODCASTS("teaser_carousel_podcasts"),
    STATIONS_LOCAL("stations_local"),
    STATION_DETAIL_PLAYER("station_detail_player"),
    STATIONS_RECENTS("stations_recents"),
    STATIONS_MY_FAVORITES("stations_my_favorites"),
    STATIONS_RECOMMENDATIONS("stations_recommendations"),
    ONBOARDING_STATIONS("onboarding_stations"),
    ONBOARDING_PODCASTS("onboarding_podcasts"),
    STATIONS_TOP("stations_top"),
    STATIONS_OF_FAMILY("stations_of_family"),
    STATIONS_SIMILAR("stations_similar"),
    PODCAST_BUTTONS("podcast_buttons"),
    PODCAST_DETAIL_PLAYER("podcast_detail_player"),
    EPISODE_RECENTS("episode_recents"),
    PODCASTS_TRENDING("podcasts_trending"),
    PODCASTS_TOP("podcasts_top"),
    PODCASTS_NEWCOMERS("podcasts_newcomers"),
    PODCASTS_EPISODES_OF_FAVORITES("podcasts_episodes_of_favorites"),
    PODCASTS_OF_FAVORITE_STATIONS("podcasts_of_favorite_stations"),
    PODCASTS_RECOMMENDATIONS("podcasts_recommendations"),
    PODCASTS_FAVORITES("podcasts_favorites"),
    PODCASTS_OF_STATION("podcasts_of_station"),
    EPISODE_LIST("episode_list"),
    EPISODE_PARENT_PODCAST("episode_parent_podcast"),
    ACTION_MODULE("action_module"),
    PODCASTS_HIGHLIGHTS("podcasts_highlights"),
    TAGS_STATION_TOPICS("tags_station_topics"),
    TAGS_STATION_GENRES("tags_station_genres"),
    TAGS_STATION_CITIES("tags_station_cities"),
    TAGS_STATION_COUNTRIES("tags_station_countries"),
    TAGS_STATION_LANGUAGES("tags_station_languages"),
    TAGS_PODCAST_LANGUAGES("tags_podcast_languages"),
    TAGS_PODCAST_CATEGORIES("tags_podcast_categories"),
    SEARCH_TERMS_RECENT("search_terms_recent"),
    SEARCH_TERMS_POPULAR("search_terms_popular"),
    SONGS("songs"),
    STATIONS_BY_TAG("stations_by_tag"),
    PODCASTS_BY_TAG("podcasts_by_tag"),
    SEARCH_RESULT_STATION("search_result_station"),
    SEARCH_RESULT_PODCAST("search_result_podcast"),
    SEARCH_RESULT_EPISODE("search_result_episode"),
    PLAYER_STICKY("player_sticky"),
    PLAYER_FULLSCREEN("player_fullscreen"),
    BOTTOM_SHEET_STREAM_ERROR("bottom_sheet_stream_error"),
    BOTTOM_SHEET_INVALID_STREAM("bottom_sheet_invalid_stream");

    /**
     * The name the module is logged under.
     */
    val moduleName: String
        get() = key

    /**
     * The key of this module on the screen with the given tracking name: the tag of its fragment,
     * unique per screen.
     */
    fun moduleKey(screenName: String): String {
        return screenName + "_" + key
    }

    companion object {
        /**
         * The type named by a module view's tag_fragment_class tag: a key, or a module key
         * ("<screen>_<key>", the tag the module builder keeps or prunes views by); null for none.
         */
        @JvmStatic
        fun fromName(name: String?): ModuleType? {
            if (name == null) return null
            return entries.firstOrNull { it.key == name }
                ?: entries.filter { name.endsWith("_" + it.key) }.maxByOrNull { it.key.length }
        }
    }
}
