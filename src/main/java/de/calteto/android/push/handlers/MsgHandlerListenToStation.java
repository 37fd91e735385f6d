/*
 * Opens station details in a new task for the "stationName" extra, passing true as the first flag
 * where the go-to-station handler passes false. Campaign tracking under the listen-to-station
 * action runs first in the base class; a missing extra passes null as the name.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.push.tracking.PushNotificationEvent;

/**
 * Opens station details and starts playing the station immediately
 */
public class MsgHandlerListenToStation extends PushMsgBaseHandler {

    private static final String TAG = MsgHandlerListenToStation.class.getSimpleName();

    private static final int NOTIFICATION_ID = 1;

    public MsgHandlerListenToStation(Tracker tracker) {
        super(tracker);
    }

    @Override
    String getCampaignAction() {
        return PushNotificationEvent.LISTEN_TO_STATION_ACTION.toString();
    }


    @Override
    public void handle(Context con, Bundle extras) {
        super.handle(con, extras);


        String stationName = null;

        if (extras.containsKey("stationName")) {
            stationName = extras.getString("stationName");
        }

        DetailsActivity.showNewTask(con, stationName, true, false);
    }

    @Override
    int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
