package unnamed

/**
 * One page of an API request: the request data (key, limit and extra dependency) and the page to
 * load, [limit] items from [offset]. The repositories build one per network call; the remote
 * source reads the key and the extra value off it, and CoroutineContextHolder throttles calls by it.
 */
data class PagingConfig(
    val repoData: FlowBuilder2,
    val limit: Int,
    val offset: Int,
) {
    /**
     * The request's key, e.g. the station list's system name or the search query.
     */
    val dependency: Dependency
        get() = repoData.key

    /**
     * The request's extra value (a Location for local stations, an author name...) or null.
     */
    val value: Any?
        get() = repoData.dependency
}
