package unnamed;

/**
 * Remote config keys read as longs (JsonHelper.getSafeLong2), each with the value used before the
 * first fetch and when the key has no value.
 */
public enum LongConfigKey {
    /** Milliseconds of typing pause before a search is sent. */
    SEARCH_SUBMIT_DELAY("search_typing_delay_milliseconds", 500L),
    /** Seconds between two interstitial ads; zero or less disables capping. */
    FREQUENCY_CAPPING_CLIENT("frequency_capping_client", 0L);

    public final String key;
    public final long defaultValue;

    LongConfigKey(String key, long defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
