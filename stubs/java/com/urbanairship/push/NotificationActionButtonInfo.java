// Stand-in for Airship's com.urbanairship.push.NotificationActionButtonInfo (the SDK is not served by
// Maven Central): the action button of a notification that the user tapped.
package com.urbanairship.push;

public final class NotificationActionButtonInfo {
    public final String buttonId;
    public final boolean foreground;

    public NotificationActionButtonInfo(String buttonId, boolean foreground) {
        this.buttonId = buttonId;
        this.foreground = foreground;
    }
}
