package unnamed

/**
 * What a user did with a station or podcast that EventReceiver hands on to the push trackers:
 * started listening to it, or added it to the favourites. (Callers name it AnalyticsEvent and
 * UsageEvent too.)
 */
enum class AnalyticsAction {
    LISTEN,
    FAVORITE,
}
