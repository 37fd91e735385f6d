// Stand-in for Airship's com.urbanairship.push.PushListener (the SDK is not served by Maven Central): told
// of each push received, and whether a notification was posted for it.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
