package unnamed;

/**
 * The search's time filter (how far back found podcasts and episodes may be published): by
 * ordinal one day, seven days, thirty days, six months and one year (SearchViewModel
 * .timeFilterToTimestamp). [value] is what is stored under KEY_SEARCH_FILTER_TIME and tracked.
 */
public enum TimeFilter {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    HALF_YEAR("half_year"),
    YEAR("year");

    public final String value;

    TimeFilter(String value) {
        this.value = value;
    }

    /** The filter stored as this value; null for null or an unknown value. */
    public static TimeFilter fromValue(String value) {
        for (TimeFilter filter : values()) {
            if (filter.value.equals(value)) {
                return filter;
            }
        }
        return null;
    }
}
