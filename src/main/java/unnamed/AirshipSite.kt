package unnamed

/**
 * The Airship data centre a take-off config names; the app's project lives on the EU site.
 */
object AirshipSite {
    const val SITE_EU = "EU"
}
