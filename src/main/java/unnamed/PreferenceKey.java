/*
 * Lists preference entries, each constant carrying a fixed string key. Look entries up by key
 * rather than name(), since the two differ, e.g. NAME_LAST_LISTENED_EPISODE uses
 * "name_of_last_continued_episode".
 */
package unnamed;

public enum PreferenceKey {
    NUMBER_FAVORITE_PODCASTS("number_of_favorite_podcasts"),
    NUMBER_FAVORITE_STATIONS("number_of_favorite_stations"),
    NAME_LAST_LISTENED_STATION("name_of_last_listened_station"),
    LOGO_LAST_LISTENED_STATION("logo_of_last_listened_station"),
    NAME_LAST_LISTENED_PODCAST("name_of_last_listened_podcast"),
    NAME_LAST_LISTENED_EPISODE("name_of_last_continued_episode"),
    LOGO_LAST_LISTENED_EPISODE("logo_of_last_continued_episode"),
    NAME_LAST_FAVORITE_STATION("name_of_last_added_favorite_station"),
    LOGO_LAST_FAVORITE_STATION("logo_of_last_added_favorite_station"),
    NAME_LAST_FAVORITE_PODCAST("name_of_last_added_favorite_podcast"),
    USER_SET_BOOKMARKS("added_episode_to_playlist"),
    USER_SET_SLEEPTIMER("user_set_sleeptimer"),
    PRIME_MODE("prime_mode"),
    LOGIN_STATE("logged_in");

    /**
     * Set once per constant; all fourteen values as written are distinct.
     */
    public final String key;

    PreferenceKey(String key) {
        this.key = key;
    }
}
