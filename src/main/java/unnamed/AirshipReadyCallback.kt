package unnamed

import com.urbanairship.Airship

/**
 * Take-off callback handed to Airship; passes the ready instance on to the app's [AirshipReadyHandler].
 */
class AirshipReadyCallback(private val handler: AirshipReadyListener) : AirshipReadyListener {
    override fun onAirshipReady(airship: Airship) {
        handler.onAirshipReady(airship)
    }
}
