/*
 * Reports an item the player refused to play. When the application holds no player activity, it
 * posts a notification whose text depends on the error and whose tap opens the main activity. When
 * an activity is held, it shows a play-again snackbar for NOT_CONNECTED or the Wi-Fi-only stream
 * dialog for NOT_ALLOWED.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import de.calteto.android.AppApplication
import de.calteto.android.R
import de.calteto.android.appbase.ui.widgets.DialogAction
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import de.calteto.android.base.consts.MediaType

/**
 * Tells the user why the player refused an item (PlayerRepository.stateEvents; moved from
 * BackgroundSyncTask mode 0). Without a visible player activity the error is posted as a
 * notification; with one, NOT_CONNECTED offers to play again by media type and NOT_ALLOWED asks
 * about the Wi-Fi-only stream.
 */
object PlaybackErrorReporter {

    @JvmStatic
    fun report(app: AppApplication, data: ItemErrorData) {
        // The application's stored reference decides the path; a missing reference and an empty
        // one both lead to the notification.
        val activity = app.storedReference?.get() as BasePlayerActivity?
        // Without a visible player activity the error is reported as a notification
        if (activity == null) {
            val controller = app.notificationController
            val cls = AppConfig.mainActivityClass
            var pendingIntent: PendingIntent? = null
            // Without a configured main activity class the notification is still posted, only
            // without a content intent.
            if (cls != null) {
                val intents = arrayOf(Intent(app, cls).addFlags(268484608))
                pendingIntent = PendingIntent.getActivities(app, 0, intents, 201326592, null)
            }
            val context = controller.context
            // When the user has turned off notifications for the app, nothing is posted and the
            // error is dropped.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                val text = when (data.error) {
                    ItemError.NOT_CONNECTED -> context.getString(R.string.notification_playback_error_not_connected)
                    ItemError.NOT_ALLOWED -> context.getString(R.string.notification_playback_error_not_allowed)
                }
                val notification = NotificationCompat.Builder(context, "updates")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setContentTitle(context.getString(R.string.notification_playback_error_title))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    // The notification cancels itself when tapped.
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build()
                val notificationManager = controller.channelStore.value as NotificationManager
                // The notification id is fixed, so a later playback error replaces an earlier one
                // still shown instead of stacking beside it.
                notificationManager.notify(512, notification)
            }
        } else {
            when (data.error) {
                // Any media type other than STATION gets the episode action.
                ItemError.NOT_CONNECTED -> activity.showSnackbar(
                    if (MediaItemUtils.getMediaType(data.item) == MediaType.STATION) ActionType2.PLAY_STATION else ActionType2.PLAY_EPISODE
                )
                ItemError.NOT_ALLOWED -> {
                    val message = activity.getString(R.string.dialog_message_play_wifi_only_stream)
                    val title = activity.getString(R.string.dialog_title_play_wifi_only_stream)
                    val action = DialogAction(activity.getString(R.string.dialog_action_always_play))
                    val dialogAction = DialogAction(activity.getString(R.string.dialog_action_wlan_instead))
                    // Offers two choices, always play the stream or use Wi-Fi instead; what each
                    // one does is left to the dialog's handler.
                    SimpleDialogs.showDialogInActivity(activity, SimpleDialogType.WIFI_STREAM, title, message, action, dialogAction)
                }
            }
        }
    }
}
