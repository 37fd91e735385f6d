package unnamed;

/**
 * What an external deep link asks for (DeepLinkHandler.getExternalDeepLinkAction); handle switches
 * on the ordinal, so the order is fixed.
 */
public enum DeepLinkActionType {
    // A link that matches nothing known.
    ACTION_UNSUPPORTED,
    ACTION_OPEN_HOME,
    ACTION_STATION_DETAIL,
    // A station opened by Samsung Bixby: plays at once, without a preroll ad.
    ACTION_STATION_DETAIL_SAMSUNG_BIXBY,
    // A station opened from the app index: shown, not started.
    ACTION_STATION_DETAIL_APP_INDEXING,
    // A page named by a PromoTarget id (radiode://go_to_page/... or .../action/{id}).
    ACTION_PAGE,
    ACTION_LIST_STATIONS_GENRE,
    ACTION_LIST_STATIONS_COUNTRY,
    ACTION_LIST_STATIONS_CITY,
    ACTION_LIST_STATIONS_LANGUAGE,
    ACTION_LIST_STATIONS_TOPIC,
    // A section page, handled like ACTION_PAGE.
    ACTION_LIST_STATIONS_SECTION,
    ACTION_PODCAST_DETAIL,
    ACTION_EPISODE_DETAIL
}
