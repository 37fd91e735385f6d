// Stand-in for Airship's com.urbanairship.push.NotificationListener (the SDK is not served by Maven
// Central): told when a push notification is posted, opened, dismissed or one of its buttons is tapped.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    /** True when the app handled the open itself; else the launcher activity starts. */
    boolean onNotificationOpened(NotificationInfo notificationInfo);

    boolean onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
