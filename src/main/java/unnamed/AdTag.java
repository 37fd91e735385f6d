package unnamed;

/**
 * Where in the app an ad is shown; screens pass it in their arguments ("BUNDLE_KEY_AD_TAG") and
 * AdInfo derives the ad's format from it: display banners, the full-screen interstitials, and the
 * sponsored placements that are no Prebid ad.
 */
public enum AdTag {
    DEFAULT,
    DISPLAY,
    DISPLAY_MY_RADIO,
    EPISODE_DETAIL,
    PODCAST_DETAIL,
    SEARCH_TERMS,
    OVERLAY,
    FULLSCREEN,
    SPONSORED_DETAIL_STATION,
    SPONSORED_DISCOVER_PODCAST
}
