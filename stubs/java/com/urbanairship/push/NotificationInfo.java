// Stand-in for Airship's com.urbanairship.push.NotificationInfo (the SDK is not served by Maven Central):
// a posted push notification, its push and its id.
package com.urbanairship.push;

public final class NotificationInfo {
    public final PushMessage message;
    public final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public String toString() {
        return "NotificationInfo{id=" + notificationId + ", message=" + message + "}";
    }
}
