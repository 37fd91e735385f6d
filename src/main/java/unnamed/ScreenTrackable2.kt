package unnamed

/**
 * Anything reported to tracking under a name: item types, account screens, download types,
 * interrupt reasons, sign-in procedures, subscription stores.
 */
interface ScreenTrackable2 {
    val trackingName: String
}
