// Stand-in for Airship's com.urbanairship.iam.InAppMessageDisplayDelegate (the SDK is not served by Maven
// Central): the app's say in when an in-app message shows, and its hooks around the showing.
package com.urbanairship.iam;

public interface InAppMessageDisplayDelegate {
    boolean isMessageReadyToDisplay(InAppMessage message, String scheduleId);

    void messageWillDisplay(InAppMessage message, String scheduleId);

    void messageFinishedDisplaying(InAppMessage message, String scheduleId);
}
