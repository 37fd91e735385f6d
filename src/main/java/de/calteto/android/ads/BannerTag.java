package de.calteto.android.ads;

/**
 * Enum describing all possible banner tags.
 */
public enum BannerTag {
    /**
     * Each tag names an app screen or list, for example SEARCH or MAGAZINE.
     */
    MY_RADIO,
    MY_RADIO_LIST,
    DISCOVER,
    DISCOVER_CATEGORY_LIST,
    DISCOVER_LIST,
    STATION_POD_DETAILS,
    SEARCH,
    MAGAZINE
}
