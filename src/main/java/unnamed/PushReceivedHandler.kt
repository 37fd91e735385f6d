/*
 * Reacts to push messages in one of three ways chosen by kind, casting target to the type that
 * branch needs, so a target that does not match its kind throws ClassCastException. Kind 0
 * refreshes the contact on a contact-update push, kind 1 parses the push and dispatches it as a
 * PushEvent, and other kinds invalidate and refresh remote data.
 */
package unnamed

import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.push.PushMessage
import java.util.UUID

/**
 * Push listener shared by several components; [kind] selects how [target] reacts to a push.
 */
class PushReceivedHandler(val kind: Byte, val target: Any) : PushReceivedListener {
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        when (kind.toInt()) {
            0 -> {
                val contact = target as ContactComponent
                if (message.containsKey("com.urbanairship.contact.update")) {
                    // A random UUID changes the trigger's value on every such push, even on
                    // repeated ones.
                    contact.contactManager.refreshTrigger.update(UUID.randomUUID())
                }
            }

            1 -> {
                val dispatcher = target as EventDispatcher
                var payload: PushPayload? = null
                try {
                    // Parse errors are logged and leave payload null, so the push is dropped
                    // instead of dispatched. Only these two exception types are caught.
                    payload = PushPayloadParser.parse(message)
                } catch (e: IllegalArgumentException) {
                    UALog.e(e) { "Failed to parse push payload." }
                } catch (e: JsonException) {
                    UALog.e(e) { "Failed to parse push payload JSON." }
                }
                UALog.d { "Parsed push payload: $payload" }
                val parsed = payload
                if (parsed != null) {
                    dispatcher.dispatch(PushEvent(parsed))
                }
            }

            else -> {
                val remoteData = target as RemoteDataRefresher
                if (message.isRemoteDataUpdate()) {
                    remoteData.invalidate()
                    remoteData.refresh()
                }
            }
        }
    }
}
