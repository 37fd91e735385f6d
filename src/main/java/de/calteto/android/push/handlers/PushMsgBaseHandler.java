/*
 * Base for push handlers that reports campaign parameters from the extras before a subclass
 * navigates; subclasses call super.handle first and supply the tracked action name and a
 * notification id.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.tracking.Tracker;

public abstract class PushMsgBaseHandler implements PushMessageHandler {

    private final Tracker mTracker;

    public PushMsgBaseHandler(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public void handle(Context con, Bundle extras) {
        trackCampaignParams(extras);
    }

    private void trackCampaignParams(Bundle extras) {
        String action = getCampaignAction();
        if (action == null) return; // if not implemented, we dont wanna track this at all

        // Each UTM value defaults to the empty string when its key is absent, but a key present
        // with a null value passes null to the tracker.
        String medium = "";
        String campaign = "";
        String content = "";

        if (extras.containsKey("utm_campaign")) {
            campaign = extras.getString("utm_campaign");
        }
        if (extras.containsKey("utm_content")) {
            content = extras.getString("utm_content");
        }
        if (extras.containsKey("utm_medium")) {
            medium = extras.getString("utm_medium");
        }


        mTracker.trackPushNotificationCampaign(campaign, medium, content, action);
    }

    // For tracking
    abstract String getCampaignAction();


    /**
     * @return ID of the notification belonging to this handler's push type
     */
    abstract int getNotificationId();

}
