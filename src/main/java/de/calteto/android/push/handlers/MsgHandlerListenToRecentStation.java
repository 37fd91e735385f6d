/*
 * Opens station details in a new task for the station last played, whose subdomain is read from
 * Prefs, with the first flag true as in the listen-to-station handler. The push extras serve only
 * the campaign tracking done in the base class; the station itself comes from the stored
 * last-played entry rather than from the payload.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.Prefs;
import de.calteto.player.push.tracking.PushNotificationEvent;

/**
 * Opens app and starts playing the station that was last used in the app
 */
public class MsgHandlerListenToRecentStation extends PushMsgBaseHandler {

    private static final String TAG = MsgHandlerListenToRecentStation.class.getSimpleName();

    private static final int NOTIFICATION_ID = 3;

    private final Prefs mPrefs;


    public MsgHandlerListenToRecentStation(Tracker tracker, Prefs prefs) {
        super(tracker);
        mPrefs = prefs;
    }

    @Override
    String getCampaignAction() {
        return PushNotificationEvent.LISTEN_TO_RECENT_STATION_ACTION.toString();
    }


    @Override
    public void handle(Context con, Bundle extras) {
        super.handle(con, extras);

        DetailsActivity.showNewTask(con, mPrefs.getLastPlayedStation().getSubDomain(), true, false);
    }

    @Override
    int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
