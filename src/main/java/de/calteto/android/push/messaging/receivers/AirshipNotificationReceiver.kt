/*
 * Bridges Airship push, notification and in-app message callbacks to the app's own receivers and
 * promotion tracking. Posted and opened notifications go to PushNotificationReceiver tagged as
 * displayed or clicked, and silent pushes go to its silent handler. In-app messages are tracked as
 * viewed when shown. When they finish displaying, their extras are resolved to a category and
 * forwarded to PushInAppReceiver. A background coroutine feeds analytics events in: positive
 * button taps are tracked against the last shown message's extras, and user dismissals are marked
 * so the following finish callback skips the action.
 */
package de.calteto.android.push.messaging.receivers

import android.content.Context
import com.urbanairship.Airship
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageDisplayDelegate
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import java.lang.ref.WeakReference
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.PromotionTracking
import unnamed.PushCategory
import unnamed.we

/**
 * Positive in-app button tap event names start with this prefix and then "positive_", e.g.
 * "ua_button_tap-positive_ok".
 */
private const val PREFIX_AIRSHIP_BUTTON_TAP = "ua_button_tap-"

class AirshipNotificationReceiver(context: Context) : NotificationListener, PushListener,
    InAppMessageDisplayDelegate {

    /**
     * Held weakly so this listener does not keep the context alive; get() can return null, which
     * push paths pass on as is and in-app paths assert with !!.
     */
    private val context = WeakReference(context)

    private val pushReceiver: PushNotificationReceiver = PushNotificationReceiver()
    private val inAppReceiver = PushInAppReceiver()

    /**
     * Extras of the most recently shown in-app message; onAirshipAnalyticsEvent reads no extras
     * from the event itself, so positive taps are tracked against these.
     */
    private var lastKnownMessageExtras: JsonMap? = null
    /**
     * Wall-clock time in ms of the last tracked selection; the initial 0 lets the first call
     * through.
     */
    private var lastKnownInvocation = 0L
    /**
     * Message id of the last user-dismissed message, consumed by the next
     * messageFinishedDisplaying whose scheduleId matches it.
     */
    private var recentlyDismissedMessageId: String? = null

    init {
        // Passes every collected value to onAirshipAnalyticsEvent on Dispatchers.Default for as
        // long as the collection runs.
        CoroutineScope(Dispatchers.Default).launch {
            Airship.a().l.a.collect { event -> onAirshipAnalyticsEvent(data = event) }
        }
    }

    /**
     * InAppMessageDisplayDelegate
     */

    override fun isMessageReadyToDisplay(message: InAppMessage, scheduleId: String): Boolean {
        Timber.d("isMessageReadyToDisplay with message = %s, scheduleId = %s", message, scheduleId)
        // No display gating is applied here.
        return true
    }

    override fun messageWillDisplay(message: InAppMessage, scheduleId: String) {
        Timber.d("messageWillDisplay with message = %s, scheduleId = %s", message, scheduleId)
        // Viewed tracking comes first; the extras are then kept for a later positive-tap event.
        val extras: JsonMap? = message.extras
        trackMessagePromotionViewed(extras)
        lastKnownMessageExtras = extras
    }

    override fun messageFinishedDisplaying(message: InAppMessage, scheduleId: String) {
        Timber.d(
            "messageFinishedDisplaying with message = %s, scheduleId = %s",
            message,
            scheduleId
        )

        // Dismissals are flagged in onAirshipAnalyticsEvent and must not trigger the in-app action
        if (scheduleId == recentlyDismissedMessageId) {
            Timber.i("messageFinishedDisplaying called for dismiss, ignore")
            // Cleared so only this one finish is skipped; a later finish for the same id acts
            // again.
            recentlyDismissedMessageId = null
            return
        }

        val extras: JsonMap? = message.extras

        // The action runs for every finish not flagged as a dismissal.
        onInAppAction(extras)

        // Selection is tracked here as well as on positive taps; the 300 ms debounce keeps both
        // paths from counting one tap twice.
        if (Airship.i() && Airship.a().f()) {
            trackMessagePromotionSelected(extras)
        }
    }

    /**
     * NotificationListener
     */

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        Timber.d("onNotificationPosted: notificationInfo = [%s]", notificationInfo)

        // Forwards the push payload as a click; the context may be null once collected.
        pushReceiver.handlePush(context.get(), notificationInfo.message.getPushBundle(), PushAction.PUSH_CLICKED)

        return true
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Timber.d(
            "onNotificationDismissed called with: notificationInfo = [%s]",
            notificationInfo
        )
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
        Timber.d(
            "onNotificationBackgroundAction called with: notification = [%s], button = [%s]",
            notificationInfo,
            actionButtonInfo
        )
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        Timber.d(
            "onNotificationForegroundAction called with: notification = [%s], button = [%s]",
            notificationInfo,
            actionButtonInfo
        )
        return false
    }

    /**
     * PushListener
     */
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        Timber.d(
            "onPushReceived called with: message = [%s], notificationPosted = [%s]",
            message, notificationPosted
        )

        // Only pushes with no posted notification that carry silent_push_type are handled; the key
        // is checked before the extra is read with !!.
        if (!notificationPosted && message.containsKey("silent_push_type")) {
            val context: Context? = this.context.get()
            val extra = message.getExtra("silent_push_type")!!

            pushReceiver.handleSilentPush(context, extra)
        }
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Timber.d("onNotificationPosted: notificationInfo = [%s]", notificationInfo)

        // Same path as a click, but tagged as displayed.
        pushReceiver.handlePush(context.get(), notificationInfo.message.getPushBundle(), PushAction.PUSH_DISPLAYED)
    }

    /**
     * Internal
     */

    /**
     * Tracks positive button taps of the last displayed in-app message and remembers the id of a
     * dismissed message, so that messageFinishedDisplaying() does not act on it.
     *
     * @param data analytics event emitted by Airship
     */
    fun onAirshipAnalyticsEvent(data: we) {
        // Only JSON object payloads are inspected, and both checks run, so one event can both
        // track a tap and mark a dismissal.
        val value = data.c.value
        if (value is JsonMap) {
            val json: JsonMap = value
            if (isIamButtonTapPositive(json)) {
                trackMessagePromotionSelected(lastKnownMessageExtras)
            }
            if (isIamDismissEvent(json)) {
                recentlyDismissedMessageId = getMessageId(json)
            }
        }
    }

    private fun onInAppAction(extras: JsonMap?) {
        // Messages without extras trigger no action.
        if (extras == null) return
        when (val type: PushCategory = getPushCategory(extras)) {
            // This category needs no payload; the handler gets an empty bundle.
            PushCategory.FAVORITE_RECENT_PODCAST -> inAppReceiver.handleFavoriteRecentPodcast(context.get()!!)
            PushCategory.GO_TO_PAGE -> {
                val targetValue = extras["target"]
                // A null or empty target ends processing with a warning.
                if (targetValue == null || targetValue.getString().isNullOrEmpty()) {
                    Timber.w("onInAppAction: missing target, cannot process [%s]", targetValue)
                    return
                }
                val target = targetValue.getString()!!
                // subtarget is optional and passed on as null when absent.
                val subTarget = extras["subtarget"]?.getString()
                goToPage(target, subTarget)
            }
            else -> {
                Timber.i("Ignored onInAppAction category = {%s}", type)
            }
        }
    }

    private fun goToPage(target: String, subTarget: String?) {
        inAppReceiver.handleGoToPage(context.get()!!, target, subTarget)
    }

    private fun trackMessagePromotionSelected(extras: JsonMap?) {
        // Debounce: track at most one selection within 300 ms
        val debounceInterval = 300.toDuration(DurationUnit.MILLISECONDS)
        val now = System.currentTimeMillis()
        // Tracks only if more than 300 ms have passed since the last tracked call: with
        // lastKnownInvocation = 1000, a call at 1200 is dropped and one at 1301 is tracked;
        // dropped calls leave the timestamp unchanged.
        if (now > debounceInterval.inWholeMilliseconds + lastKnownInvocation) {
            lastKnownInvocation = now
            PromotionTracking.trackPromotion(context.get(), extras, true)
        }
    }

    private fun trackMessagePromotionViewed(extras: JsonMap?) {
        // Viewed tracking uses the selected flag false and is not debounced.
        PromotionTracking.trackPromotion(context.get(), extras, false)
    }

    fun onInAppDeeplink(url: String) {
        // A deep link opens the "web" page with the URL as subtarget.
        goToPage("web", url)
    }

    /**
     * Resolution order: category extra by name; if fromName gives null, the MessageAction extra
     * (FavoriteRecentPodcast maps to FAVORITE_RECENT_PODCAST, a missing or unknown action logs and
     * gives NONE); finally NONE becomes GO_TO_PAGE when a non-blank target exists. Example:
     * {"target":"web"} with no category or action gives NONE, then GO_TO_PAGE.
     */
    private fun getPushCategory(extras: JsonMap?): PushCategory {
        var category = PushCategory.fromName(getInAppCategory(extras))
        if (category == null) {
            val actionType = getInAppActionType(extras)
            category = when (actionType) {
                "FavoriteRecentPodcast" -> PushCategory.FAVORITE_RECENT_PODCAST
                "" -> PushCategory.GO_TO_PAGE
                else -> {
                    Timber.w("ofInAppActionType: unknown type, cannot process [%s]", actionType)
                    PushCategory.NONE
                }
            }
        }
        if (category == PushCategory.NONE && !extras?.get("target")?.getString().isNullOrBlank()) {
            return PushCategory.GO_TO_PAGE
        }
        return category
    }

    private fun isIamButtonTapPositive(json: JsonMap): Boolean {
        // Only events with an in_app entry count as in-app button taps.
        if (json["in_app"] == null) return false

        val eventNameValue: JsonValue? = json["event_name"]
        val eventName = eventNameValue?.value

        return eventName is String && eventName.startsWith("${PREFIX_AIRSHIP_BUTTON_TAP}positive_")
    }

    private fun isIamDismissEvent(json: JsonMap): Boolean {
        // A dismissal needs resolution to be a JSON object whose type is "user_dismissed"; any
        // other shape returns false.
        val resolutionValue: JsonValue? = json["resolution"]
        val resolution = resolutionValue?.value

        if (resolution !is JsonMap) return false

        val typeValue: JsonValue? = resolution["type"]
        val type = typeValue?.value

        return type is String && type == "user_dismissed"
    }

    /**
     * Reads id.message_id; returns null when id is not an object or message_id is not a string,
     * and a null id matches no later scheduleId.
     */
    private fun getMessageId(json: JsonMap): String? {
        val idValue: JsonValue? = json["id"]
        val id = idValue?.value

        if (id !is JsonMap) return null

        val messageIdValue: JsonValue? = id["message_id"]
        val messageId = messageIdValue?.value

        return if (messageId is String) messageId else null
    }

    private fun getInAppCategory(extras: JsonMap?) = getInAppValue(extras, "category")

    private fun getInAppActionType(extras: JsonMap?) = getInAppValue(extras, "MessageAction")

    private fun getInAppValue(extras: JsonMap?, key: String): String? {
        val value = extras?.get(key)?.getString()
        // Blank values count as absent: null, "" and "  " all return null, so callers get either
        // null or a non-blank string.
        if (value.isNullOrBlank()) {
            Timber.w("IAP no value (%s) for key (%s) in extras (%s)", value, key, extras)
            return null
        }
        return value
    }
}
