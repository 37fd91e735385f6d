package de.calteto.android.domain.models.pagestates;

/**
 * List of representation modules that may be used in pages.
 *
 * A page is described by an ordered set of module elements.
 */
public enum Module {
    /**
     * Constant order here is independent of page order; each page state lists its own modules in
     * the order it wants them.
     */
    SPONSORED,

    DISPLAY_ADVERTISEMENT,
    ADVERTISEMENT_BTF,
    ADVERTISEMENT_LB_BTF,
    PRIME_PROMO,
    EXPANDABLE,

    CONTINUE_EPISODE,

    PODCAST_PLAYLISTS,
    TEASER_CAROUSEL,

    STATIONS_MY_RECENTS,
    STATIONS_MY_FAVOURITES,
    STATIONS_LOCAL,
    STATIONS_RECOMMENDATIONS,
    STATIONS_TOP,
    STATIONS_OF_FAMILY,

    PODCAST_BUTTONS,
    PODCASTS_EPISODES_OF_FAVOURITES,
    PODCASTS_FAVOURITES,
    PODCASTS_MY_RECENTS,
    PODCASTS_TRENDING,
    PODCASTS_TOP,
    PODCASTS_OF_LISTENED_STATIONS,
    PODCASTS_OF_LOCAL_STATIONS,
    PODCAST_RECOMMENDATIONS,
    PODCAST_RECENTS,
    PODCASTS_OF_FAMILY,

    EPISODES_OF_PODCAST,
    EPISODE_PARENT_PODCAST,

    DOWNLOADS_EPISODES,

    // Actions
    ACTION_STATION_NO_FAVORITES,
    /**
     * Action modules stand for call-to-action entries rather than content lists.
     */
    ACTION_MODULE_MY_PODCASTS,

    // Firebase
    FIREBASE_HIGHLIGHTS,

    // Dynamic Tags Content
    TAGS_TOPICS,
    TAGS_GENRES,
    TAGS_CITIES,
    TAGS_COUNTRIES,
    TAGS_LANGUAGES,
    TAGS_CATEGORIES,

    // Search
    SEARCH_TERMS_RECENT,
    SEARCH_TERMS_SUGGESTIONS,

    // Generic Content Recommendations
    PLAYABLES_SIMILAR,

    // Songs
    SONGS
}
