package unnamed

import android.app.Application
import android.util.Log
import com.urbanairship.Airship
import de.calteto.android.push.messaging.receivers.AirshipNotificationReceiver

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
        // The app's listener of pushes, their notifications and in-app messages.
        val receiver = AirshipNotificationReceiver(application)
        airship.push.addPushListener(receiver)
        airship.push.setNotificationListener(receiver)
        airship.inAppMessaging.setDisplayDelegate(receiver)
    }
}
