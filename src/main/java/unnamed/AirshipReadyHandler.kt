package unnamed

import android.app.Application
import android.util.Log
import com.urbanairship.Airship

/**
 * Runs once Airship has taken off: stores the channel id, which push targeting and analytics key
 * on, in the preferences.
 */
class AirshipReadyHandler(
    private val preferences: AppSettings,
    private val application: Application,
) : AirshipReadyListener {
    override fun onAirshipReady(airship: Airship) {
        val channelId = airship.channelId
        Log.i("AirshipReadyHandler", "onAirshipReady called, channelId = $channelId")
        preferences.setAirshipChannelId(channelId)
    }
}
