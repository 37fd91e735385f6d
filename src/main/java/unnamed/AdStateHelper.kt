package unnamed

/**
 * Whether the last ad (preroll or interstitial) has run to its end or was interrupted
 * (InterstitialAdController.handlePrerollInterrupt sets it).
 */
object AdStateHelper {
    @Volatile
    var adCompleted: Boolean = false
}
