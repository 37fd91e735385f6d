package unnamed

/**
 * What asked for a consent-dependent SDK start; the app's start asks with [DEFAULT].
 */
enum class TrackingSource {
    DEFAULT
}
