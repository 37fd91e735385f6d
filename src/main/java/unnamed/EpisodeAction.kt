package unnamed

/**
 * What the user did with a search result (the user_action of a search interaction,
 * BaseSearchFragment.trackAction): opened it, made it a favourite or not, bookmarked, shared or
 * downloaded it.
 */
enum class EpisodeAction {
    OPEN_DETAIL,
    FAVORITE_ADD,
    FAVORITE_REMOVE,
    BOOKMARK_ADD,
    BOOKMARK_REMOVE,
    SHARE,
    DOWNLOAD_START,
    DOWNLOAD_CANCEL,
    DOWNLOAD_DELETE
}
