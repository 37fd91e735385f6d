/*
 * Gives each constant a fixed string in value, covering content, stream, billing and search keys
 * plus Yes and No. Several strings differ from their constant name, for example KEY_STATION_ID
 * carries subdomain.
 */
package unnamed;

public enum ContentKeyType {
    KEY_EPISODE_ID("episode_id"),
    KEY_STATION_ID("subdomain"),
    KEY_PODCAST_ID("podcast_id"),
    KEY_PODCAST_NAME("podcast_name"),
    KEY_FAMILY("family"),
    KEY_PODCAST_AUTHOR("author"),
    KEY_PODCAST_CATEGORIES_SYSTEM("podcast_category"),
    KEY_RADIO_GENRES_SYSTEM("radio_genre"),
    KEY_RADIO_TOPICS_SYSTEM("radio_topic"),
    KEY_STREAM_ERROR("stream_error"),
    KEY_STREAM_APP_CRASH("app_crash"),
    KEY_STREAM_PRE_ROLL("preroll"),
    KEY_PERIOD("billing_period"),
    KEY_PRICE("price"),
    KEY_CURRENCY("currency"),
    KEY_DISCOUNT("promotion"),
    SEARCH_STATIONS("station"),
    SEARCH_PODCASTS("podcast"),
    YES("Yes"),
    NO("No");

    /**
     * Set once per constant and never changed, so it can be read from any thread.
     */
    public final String value;

    ContentKeyType(String value) {
        this.value = value;
    }

}
