package de.calteto.android.viewmodel.type;

/**
 * Enumeration of all sections that can be contained in pages.
 *
 */
public enum StationSectionType {
    /**
     * Kinds of station sections; StationSection and StationDetailsHeaderSection compare this value
     * by identity in equals.
     */
    EDITOR_PICK,
    LOCAL_STATIONS,
    TOP_STATIONS,
    FAMILY_STATIONS,
    PODCASTS,
    MY_STATIONS,
    GENRE_STATIONS,
    TOPIC_STATIONS,
    COUNTRY_STATIONS,
    LANGUAGE_STATIONS,
    CITY_STATIONS,
    RECENT,
    RECOMMENDED,
    MY_PODCASTS,
    SIMILAR_PODCASTS,
    SIMILAR_STATIONS,
    SEARCH_RESULTS,
    NONE,
    STAION_DETAILS_HEADER_SECTION
}
