package de.calteto.player.api;

/**
 * Maps each tag category to the query-parameter name the server uses for it, read back through
 * getQuery; for example, CITIES gives city.
 */
public enum Type {
    GENRES("genre"),
    TOPICS("topic"),
    COUNTRIES("country"),
    LANGUAGES("language"),
    CITIES("city");

    private final String mQuery;

    Type(final String query) {
        mQuery = query;
    }

    public String getQuery() {
        return mQuery;
    }
}
