/*
 * Each constant pairs a remote configuration key string, returned by id(), with a local default
 * value, returned by defaultValue(). The defaults have mixed types: Boolean, Integer, Long and
 * String. Numeric literals without a suffix box to Integer, while literals ending in L box to
 * Long. So AUTO_SWITCH_SECONDS holds Integer 180 and SEARCH_SUBMIT_DELAY holds Long 500, and each
 * caller must ask for the matching type.
 */
package de.calteto.android.data.datasources;

import de.calteto.android.domain.models.ReviewTriggerType;

enum RemoteKeyDefault implements Remote {
    AUTO_SWITCH_SECONDS("fsp_auto_switch_seconds", 180),
    CMP_ACTIVE_REMOTE("cmp_active", false),
    FEATURE_PODCAST_HEADER_PLAY("feature_podcast_header_play", true),
    FEATURE_PRIME_BANNER_STATION_DISCOVER("feature_prime_banner_station_discover", false),
    FEATURE_PRIME_BANNER_SEARCH("feature_prime_banner_search", true),
    FEATURE_PRIME_BANNER_SETTINGS("feature_prime_banner_settings", true),
    FEATURE_PRIME_BANNER_PREROLL("feature_prime_banner_preroll", true),
    INTERSTITIAL_ENABLED("interstitial_enabled", true),
    PROMO_PREROLL_ENABLED("promo_preroll_enabled", true),
    PROMO_DETAIL_ENABLED("promo_detail_enabled", true),
    PRIME_TEASER_BACKGROUND_IMAGE_URL("prime_promo_wallpaper", "https://assets.example/playlists/png/PRIME-Img1.png"),
    PRIME_CLAIM_COUNT("prime_in_app_claim_count", 2L),
    PRIME_PUR_ACTIVE("prime_pur_active", true),
    STATION_RECTANGLE_DISPLAY_AFTER("station_rect_request_delay", 2),
    STATION_RECTANGLE_CLOSE_AFTER("station_rect_display_duration", 30),
    URL_TERMS_CONDITIONS("terms_and_conditions_url", "http://static-text.example/terms-android-en.html"),
    URL_PRIVACY("privacy_policy_url", "http://static-text.example/privacy-android-en.html"),
    URL_LEGAL("legal_imprint_url", "http://static-text.example/legal-android-en.html"),
    SHARE_PODCAST_SEO("seo_podcast_sharing_enabled", false),
    SEARCH_SUBMIT_DELAY("search_typing_delay_milliseconds", 500L),
    AUTOSTART_STATION("autostart_station", "sponsored_and_carousel_and_list"),
    PREBID_ENABLED("prebid_enabled", true),
    REVIEW_TRIGGER_DELAY("rating_delay_after_stream_start", 3L),
    /**
     * This default comes from ReviewTriggerType.getDefault().getType(), which is evaluated once,
     * when the enum class initializes.
     */
    REVIEW_TRIGGER_TYPE("rating_trigger_type", ReviewTriggerType.getDefault().getType()),
    /**
     * The default is a JSON object string that maps two-letter language codes to constant names,
     * for example "de" to LANGUAGE_GERMAN.
     */
    LANGUAGE_MAPPINGS_PODCAST(
            "podcast_lang_tags",
            "{\"ar\":\"LANGUAGE_ARABIC\",\"zh\":\"LANGUAGE_CHINESE\",\"da\":\"LANGUAGE_DANISH\",\"nl\":\"LANGUAGE_DUTCH\",\"en\":\"LANGUAGE_ENGLISH\",\"fi\":\"LANGUAGE_FINNISH\",\"fr\":\"LANGUAGE_FRENCH\",\"de\":\"LANGUAGE_GERMAN\",\"it\":\"LANGUAGE_ITALIAN\",\"ja\":\"LANGUAGE_JAPANESE\",\"ko\":\"LANGUAGE_KOREAN\",\"no\":\"LANGUAGE_NORWEGIAN\",\"pl\":\"LANGUAGE_POLISH\",\"pt\":\"LANGUAGE_PORTUGUESE\",\"ro\":\"LANGUAGE_ROMANIAN\",\"ru\":\"LANGUAGE_RUSSIAN\",\"es\":\"LANGUAGE_SPANISH\",\"sv\":\"LANGUAGE_SWEDISH\",\"th\":\"LANGUAGE_THAI\",\"vi\":\"LANGUAGE_VIETNAMESE\"}"
    );

    private final String mKey;
    /**
     * The field is typed Object so that one field can hold any of the default types listed above.
     */
    private final Object mLocalCodeDefault;

    RemoteKeyDefault(String key, Object localCodeDefault) {
        mKey = key;
        mLocalCodeDefault = localCodeDefault;
    }

    /**
     * The cast is unchecked, and T is inferred at the call site. A wrong type does not fail here.
     * It fails with a ClassCastException where the result is used as T, for example reading
     * PRIME_CLAIM_COUNT as Integer.
     */
    public <T> T defaultValue() {
        //noinspection unchecked
        return (T) mLocalCodeDefault;
    }

    @Override
    public String id() {
        // Returns the remote key string, not the enum constant's name. For example,
        // SEARCH_SUBMIT_DELAY.id() gives "search_typing_delay_milliseconds".
        return mKey;
    }
}
