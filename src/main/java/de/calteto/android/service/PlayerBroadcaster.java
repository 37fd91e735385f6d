/*
 * Announces player events to the rest of the app as broadcast intents that all share one action
 * string. Every intent carries an event code and the broadcast id. Some events add more extras:
 * name, icon URL and buffering time, error code and message, a new title, or a state. Receivers
 * tell events apart by the EXTRA_EVENT value and can rely only on the extras that the matching
 * send method sets.
 */
package de.calteto.android.service;

import android.content.Context;
import android.content.Intent;

public class PlayerBroadcaster {
    /**
     * Every intent built here uses this single action, so one filter on it catches all player
     * events.
     */
    public final static String ACTION = "de.calteto.android.service.player";

    public final static String EXTRA_EVENT = "event";
    public final static String EXTRA_ERROR_CODE = "error_code";
    public final static String EXTRA_ERROR_MSG = "error_msg";
    public final static String EXTRA_BROADCAST_ID = "id";
    public final static String EXTRA_STATE = "state";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_BROADCAST_NAME = "name";
    public final static String EXTRA_ICON_URL = "icon_url";
    public final static String EXTRA_BUFFERING_TIME = "buffering_time";

    /**
     * Codes stored under EXTRA_EVENT; each send method sets exactly one of them.
     */
    public final static int EVENT_BUFFERING = 0;
    public final static int EVENT_STARTED = 1;
    public final static int EVENT_PAUSED = 2;
    public final static int EVENT_STOPPED = 3;
    public final static int EVENT_STATE_CHANGE = 4;
    public final static int EVENT_ERROR = 5;
    public final static int EVENT_COMPLETED = 6;
    public final static int EVENT_NEW_TITLE = 7;
    public final static int EVENT_RETRY = 8;

    /**
     * Every sendBroadcast call goes through this context, which is held for the object's lifetime.
     */
    private Context context;
    
    public PlayerBroadcaster(Context context) {
        this.context = context;
    }
    
    public void sendBuffering(int id) {
		Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_BUFFERING);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		context.sendBroadcast(i);
    }
    
    /**
     * The buffering time is put as a long, so receivers must read it with getLongExtra or they get
     * the default value.
     */
    public void sendStarted(int id, String name, String iconUrl, long bufferingTime) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_STARTED);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		i.putExtra(EXTRA_BROADCAST_NAME, name);
		i.putExtra(EXTRA_ICON_URL, iconUrl);
		i.putExtra(EXTRA_BUFFERING_TIME, bufferingTime);
		context.sendBroadcast(i);
    }
    
    public void sendPaused(int id) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_PAUSED);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		context.sendBroadcast(i);
    }

    public void sendStopped(int id) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_STOPPED);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		context.sendBroadcast(i);
    }

    /**
     * The numeric code and the text message travel together with the id under separate extras.
     */
    public void sendError(int id, int errorCode, String errorMsg) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_ERROR);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		i.putExtra(EXTRA_ERROR_CODE, errorCode);
		i.putExtra(EXTRA_ERROR_MSG, errorMsg);
		context.sendBroadcast(i);
    }

    public void sendRetry(int id) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_RETRY);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		context.sendBroadcast(i);
    }

	/**
	 * The id is put before the event code here; the order of extras makes no difference to
	 * receivers.
	 */
	public void sendCompleted(int id) {
		Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		i.putExtra(EXTRA_EVENT, EVENT_COMPLETED);
		context.sendBroadcast(i);
	}

	/**
	 * The title goes under EXTRA_TITLE, separate from the name sent with EVENT_STARTED.
	 */
	public void sendNewTitle(int id, String title) {
    	Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_NEW_TITLE);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		i.putExtra(EXTRA_TITLE, title);
		context.sendBroadcast(i);
	}
	
	/**
	 * State is passed as a plain int; its meaning is set by the caller.
	 */
	public void sendState(int id, int state) {
		Intent i = new Intent(ACTION);
		i.putExtra(EXTRA_EVENT, EVENT_STATE_CHANGE);
		i.putExtra(EXTRA_BROADCAST_ID, id);
		i.putExtra(EXTRA_STATE, state);
		context.sendBroadcast(i);
	}
	
    
}
