/*
 * Opens station details in a new task for the "stationName" extra of a clicked push, after the
 * base class tracks the campaign under the show-station action. A missing extra passes null as the
 * name. It differs from the listen-to-station handler only in passing false as the first flag.
 */
package de.calteto.android.push.handlers;

import android.content.Context;
import android.os.Bundle;

import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.push.tracking.PushNotificationEvent;

public class MsgHandlerGoToStation extends PushMsgBaseHandler {

    private static final String TAG = MsgHandlerGoToStation.class.getSimpleName();

    private static final int NOTIFICATION_ID = 0;

    public MsgHandlerGoToStation(Tracker tracker) {
        super(tracker);
    }

    @Override
    String getCampaignAction() {
        return PushNotificationEvent.SHOW_STATION_ACTION.toString();
    }


    @Override
    public void handle(Context con, Bundle extras) {
        super.handle(con, extras);


        String stationName = null;

        if (extras.containsKey("stationName")) {
            stationName = extras.getString("stationName");
        }

        DetailsActivity.showNewTask(con, stationName, false, false);
    }

    @Override
    int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
