package unnamed;

/**
 * The places a list button, a shortcut or an intent action can ask the main activity to open
 * (BaseMainActivity.onListRequested and handleIntent, which matches an action against the names;
 * DeepLinkHandler.navigateTo, which switches on the ordinal). ActionButtonFragment stores a target
 * by its ordinal, so the order is fixed.
 */
public enum NavTarget {
    // The search tab's start destination.
    SEARCH,
    // The full prime layer (LayerHost.showLayer(LAYER_FULL)).
    PRIME_LAYER,
    // The station tab's start screen.
    STATIONS,
    STATIONS_TOP,
    PODCASTS_TOP,
    STATION_FAVORITES,
    PODCAST_FAVORITES,
    EPISODE_DOWNLOADS,
    EPISODE_BOOKMARKS,
    // The station news tag list.
    STATION_NEWS
}
