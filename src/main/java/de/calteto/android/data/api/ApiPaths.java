/*
 * Holds the relative endpoint paths for station, podcast, episode and subscription requests as
 * compile-time string constants, grouped by resource. No path has a leading slash, and segments in
 * braces are placeholders that callers must fill in before use.
 */
package de.calteto.android.data.api;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ApiPaths
{
    // Private and throwing, so even reflective construction fails; the class serves only as a
    // namespace for its constants.
    private ApiPaths()
    {
        throw new AssertionError("Constant collection, do not instantiate");
    }

    // Package-private, so only code in the api package can reference these paths.
    static final String PATH_STATIONS_BY_NAME = "stations/list-by-system-name";
    static final String PATH_STATIONS_LOCAL = "stations/local";
    static final String PATH_STATIONS_NOW_PLAYING = "stations/now-playing";
    static final String PATH_STATIONS_RECOMMENDATIONS = "stations/recommendations";
    static final String PATH_STATIONS_TAGS = "stations/tags";
    static final String PATH_STATIONS_BY_TAG = "stations/by-tag";
    static final String PATH_STATIONS_DETAILS = "stations/details";
    // {stationId} must be replaced with a station identifier, so for id 42 this becomes
    // 'stations/42/songs'.
    static final String PATH_STATIONS_SONGS = "stations/{stationId}/songs";
    static final String PATH_SONGS_SEARCH = "stations/songs/search";
    static final String PATH_STATIONS_SIMILAR = "stations/{stationId}/similar";
    static final String PATH_STATIONS_IN_SAME_FAMILY = "stations/{stationId}/family";
    static final String PATH_STATIONS_SEARCH = "stations/search";

    static final String PATH_PODCASTS_BY_NAME = "podcasts/list-by-system-name";
    static final String PATH_PODCASTS_TAGS = "podcasts/tags";
    static final String PATH_PODCASTS_BY_TAG = "podcasts/by-tag";
    static final String PATH_PODCASTS_BY_FAMILY = "podcasts/by-family";
    static final String PATH_PODCASTS_TRENDING = "podcasts/category/podcasts/trending";
    static final String PATH_PODCASTS_RANKED = "podcasts/category/podcasts/charts";
    static final String PATH_PODCASTS_NEWCOMERS = "podcasts/category/podcasts/newcomers";
    // {categorySlug} is the only placeholder not tied to an id; unlike PATH_PODCASTS_RANKED, which
    // fixes that segment to 'podcasts', this takes the category from the caller.
    static final String PATH_RANKED_PODCASTS_BY_TAG = "podcasts/category/{categorySlug}/charts";
    static final String PATH_PODCASTS_EPISODES_BY_PODCASTS = "podcasts/episodes/by-podcast-ids";
    static final String PATH_PODCASTS_DETAILS = "podcasts/details";
    static final String PATH_PODCASTS_RECOMMENDATIONS = "podcasts/recommendations";
    static final String PATH_PODCASTS_SEARCH = "podcasts/search";

    static final String PATH_PODCASTS_EPISODES_BY_EPISODES = "podcasts/episodes/by-episode-ids";
    static final String PATH_EPISODES_SEARCH = "podcasts/episodes/search";
    static final String PATH_PODCASTS_SUBSCRIPTIONS = "subscriptions/podcasts";
}
