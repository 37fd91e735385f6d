package unnamed;

import de.calteto.android.base.models.ReviewTriggerType;

/**
 * Remote config keys read as strings with an in-code default (JsonHelper.getSafeString2), used
 * before the first fetch and when the key has no value.
 */
public enum ConfigKey {
    HIGHLIGHTS_STATION("highlights_station", ""),
    ID5_CONFIG("id5_config", ""),
    PREBID_CONFIG("prebid_config", ""),
    UTIQ_CONFIG("utiq_config", ""),
    TAG_SHORTLISTS("tag_shortlists", ""),
    SEARCH_POPULAR_TERMS("search_popular_terms", ""),
    URL_HELPCENTER("url_helpcenter", ""),
    REVIEW_TRIGGER_TYPE("rating_trigger_type", ReviewTriggerType.getDefault().getType()),
    /** Device language to the podcast language tag sent to the API. */
    LANGUAGE_MAPPINGS_PODCAST(
            "podcast_lang_tags",
            "{\"ar\":\"LANGUAGE_ARABIC\",\"zh\":\"LANGUAGE_CHINESE\",\"da\":\"LANGUAGE_DANISH\",\"nl\":\"LANGUAGE_DUTCH\",\"en\":\"LANGUAGE_ENGLISH\",\"fi\":\"LANGUAGE_FINNISH\",\"fr\":\"LANGUAGE_FRENCH\",\"de\":\"LANGUAGE_GERMAN\",\"it\":\"LANGUAGE_ITALIAN\",\"ja\":\"LANGUAGE_JAPANESE\",\"ko\":\"LANGUAGE_KOREAN\",\"no\":\"LANGUAGE_NORWEGIAN\",\"pl\":\"LANGUAGE_POLISH\",\"pt\":\"LANGUAGE_PORTUGUESE\",\"ro\":\"LANGUAGE_ROMANIAN\",\"ru\":\"LANGUAGE_RUSSIAN\",\"es\":\"LANGUAGE_SPANISH\",\"sv\":\"LANGUAGE_SWEDISH\",\"th\":\"LANGUAGE_THAI\",\"vi\":\"LANGUAGE_VIETNAMESE\"}");

    public final String key;
    public final String defaultValue;

    ConfigKey(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
