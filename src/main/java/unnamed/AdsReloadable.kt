package unnamed

/**
 * A screen with ads that can load them again (told by its host's maybeReloadAds).
 */
interface AdsReloadable {
    fun reloadAds()
}
