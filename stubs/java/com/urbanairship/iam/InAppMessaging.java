// Stand-in for Airship's in-app messaging (the SDK is not served by Maven Central; no message server can
// be had here, and the stand-in draws no message). display() is where a scheduled message comes due: when
// the display delegate says it is ready, the delegate hears that it will show and, once the user has
// tapped its button (the stand-in's message ends so), that it finished; the button tap goes to the
// analytics events first, as the SDK reports it.
package com.urbanairship.iam;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.json.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InAppMessaging {
    private final Analytics analytics;
    private volatile InAppMessageDisplayDelegate displayDelegate;

    public InAppMessaging(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setDisplayDelegate(InAppMessageDisplayDelegate delegate) {
        displayDelegate = delegate;
    }

    /** Shows the message, its button tapped by the user (buttonId); false when the delegate holds it back. */
    public boolean display(InAppMessage message, String scheduleId, String buttonId) {
        InAppMessageDisplayDelegate delegate = displayDelegate;
        if (delegate != null && !delegate.isMessageReadyToDisplay(message, scheduleId)) return false;
        if (delegate != null) delegate.messageWillDisplay(message, scheduleId);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("in_app", message.name);
        event.put("event_name", "ua_button_tap-" + buttonId);
        Map<String, Object> id = new LinkedHashMap<>();
        id.put("message_id", scheduleId);
        event.put("id", id);
        analytics.add("in_app_button_tap", JsonValue.wrap(event));
        if (delegate != null) delegate.messageFinishedDisplaying(message, scheduleId);
        return true;
    }
}
