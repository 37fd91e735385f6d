package unnamed;

/**
 * The key of one data request (the station list, the details of some ids, a search...): FlowBuilder2
 * builds its cache key from id(), and CoroutineContextHolder lets a request with this key reach the
 * API again only once getTimeoutMillis() has passed.
 */
public interface Dependency {
    /**
     * The key as a string, e.g. the joined ids of a detail request.
     */
    String id();

    /**
     * Whether data for this key is requested from the API at all.
     */
    boolean hasApiInterest();

    /**
     * The least time between two API requests for the same key; one hour unless the key says
     * otherwise.
     */
    default long getTimeoutMillis() {
        return 60 * 60 * 1000L;
    }
}
