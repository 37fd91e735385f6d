/*
 * Home-screen widget that mirrors player events. onUpdate installs a default layout whose click
 * targets all open StartupActivity with action 4 and id -1. onReceive lets the base class handle
 * widget broadcasts first, then turns each player event into a title text and a play or pause
 * state and rebuilds the widget through updateViews. updateViews makes clicks reopen the player
 * for the event's id, binds the play button to a start or stop command for PlayerService, and
 * loads the station icon through the app's ImageCache.
 */
package de.calteto.android;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import de.calteto.android.activity.StartupActivity;
import de.calteto.android.service.PlayerService;
import de.calteto.android.view.ImageCache;

public class RadioWidgetProvider extends AppWidgetProvider {
	
	private static final String TAG = "RadioWidgetProvider";
	/**
	 * Widget-local button states: NONE leaves the play button binding as it was, STOPPED shows
	 * play and PLAYING shows pause.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_PLAYING = 1;
	private static final int STATE_STOPPED = 2;

	@Override
	public void onReceive(Context context, Intent intent) {
	    // Lets AppWidgetProvider dispatch its own actions, such as updates, before the player
	    // action is checked; the null check covers intents without an action.
	    super.onReceive(context, intent);
	    
	    final String action = intent.getAction();
		if (action != null && action.equals("de.calteto.android.service.player")) {
	    
			int event = intent.getIntExtra("event", -1);
			int id = intent.getIntExtra("id", -1);
			int state = STATE_NONE;
			String title = null;
			String broadcastName = null;
			String iconUrl = null;
			// Only the started event carries a name and an icon URL. Buffering counts as stopped,
			// so the button offers play. Title events set only the text, and the state event sets
			// nothing, which leaves title null and shows the no-track text. Unknown events show
			// "unknown".
			switch (event) {
			case 0: // buffering
				title = context.getString(R.string.widget_buffering);
				state = STATE_STOPPED;
				break;
			case 1: // started
				broadcastName = intent.getStringExtra("name");
				iconUrl = intent.getStringExtra("icon_url");
				title = context.getString(R.string.widget_playing);
				state = STATE_PLAYING;
				break;
			case 7: // title
				title = intent.getStringExtra("title");
				break;
			case 2: // paused
				title = context.getString(R.string.widget_paused);
				state = STATE_STOPPED;
				break;
			case 5: // error
				String errorMessage = intent.getStringExtra("error_msg");
				// If error_msg is missing, the text ends in "null".
				title = context.getString(R.string.widget_error) + " " + errorMessage;
				state = STATE_STOPPED;
				break;
			case 6: // completed
				title = context.getString(R.string.widget_completed);
				state = STATE_STOPPED;
				break;
			case 4: // state
				break;
			case 3: // stopped
				title = context.getString(R.string.widget_stopped);
				state = STATE_STOPPED;
				break;
			default:
				title = "unknown";
				break;
			}
			
			updateViews(context, id, broadcastName, iconUrl, title, state);
		}
	}

	@Override
	public void onUpdate(Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		Log.d(TAG, "onUpdate");
		RemoteViews views = new RemoteViews( context.getPackageName(), R.layout.widget_radio );
		
		Intent intent = new Intent(context, StartupActivity.class);
		intent.putExtra("action", 4);
		intent.putExtra("id", -1);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras on each update.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_icon_2, pendingIntent);
		views.setOnClickPendingIntent(R.id.widget_title_text, pendingIntent);
		views.setOnClickPendingIntent(R.id.widget_broadcast_text, pendingIntent);
		views.setOnClickPendingIntent(R.id.widget_play_btn, pendingIntent);
		
		ComponentName me = new ComponentName(context, RadioWidgetProvider.class);
		AppWidgetManager.getInstance(context).updateAppWidget(me, views);
	}

	private void updateViews(Context context, int id, String broadcastName, String iconUrl, String title, int state) {

		// A new RemoteViews is built for each event and pushed whole with updateAppWidget, so
		// every click target is set again here.
		RemoteViews views = new RemoteViews( context.getPackageName(), R.layout.widget_radio );
		
		// show player in foreground, only id is send
		Intent showIntent = new Intent(context, StartupActivity.class);
		showIntent.putExtra("action", 4);
		showIntent.putExtra("id", id);
		PendingIntent pendingShowIntent = PendingIntent.getActivity(context, 0, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_icon_2, pendingShowIntent);
		views.setOnClickPendingIntent(R.id.widget_title_text, pendingShowIntent);
		views.setOnClickPendingIntent(R.id.widget_broadcast_text, pendingShowIntent);

		// send command to player to start radio
		if (state == STATE_STOPPED) {
			Intent startIntent = new Intent(context,  PlayerService.class);
			// The play and stop intents have different data URIs, so the system does not treat
			// them as equal. Both use request code 0, and without this difference one service
			// pending intent would overwrite the other.
			startIntent.setData(Uri.parse("player://play"));
			startIntent.putExtra("action", 0);
			startIntent.putExtra("id", id);
			PendingIntent pendingStartIntent = PendingIntent.getService(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.widget_play_btn, pendingStartIntent);
			views.setInt(R.id.widget_play_btn, "setBackgroundResource", R.drawable.play);
		} else if (state == STATE_PLAYING) { // send command to player to stop radio
			Intent stopIntent = new Intent(context, PlayerService.class);
			stopIntent.setData(Uri.parse("player://stop"));
			// Action 4 is the same exit command that PlayerClient.exit sends.
			stopIntent.putExtra("action", 4);
			stopIntent.putExtra("id", id);
			PendingIntent pendingStopIntent = PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.widget_play_btn, pendingStopIntent);
			views.setInt(R.id.widget_play_btn, "setBackgroundResource", R.drawable.pause);
		}
		
		if (broadcastName != null) {
			views.setTextViewText(R.id.widget_broadcast_text, broadcastName);
		}

		// Without a title, the no-track string is shown and the text view is marked selected.
		if (title != null) {
			views.setTextViewText(R.id.widget_title_text, title);
		} else {
			views.setTextViewText(R.id.widget_title_text, context.getString(R.string.broadcast_list_no_track));
			views.setBoolean(R.id.widget_title_text, "setSelected", true);
		}
		
		// The icon is requested only when a started event supplied a URL. The image sink sets the
		// bitmap, and station_fallback_small is passed as the fallback drawable.
		if (iconUrl != null) {
			((AppContext) context.getApplicationContext()).getImageCache().getBitmap(iconUrl, 
					new ImageCache.ImageSink() {
						@Override
						public void setImageBitmap(Bitmap bmp) {
							views.setBitmap(R.id.widget_icon, "setImageBitmap", bmp);	
						}
					}, 
					R.drawable.station_fallback_small, true);
		}
		
		ComponentName me = new ComponentName(context, RadioWidgetProvider.class);
		// Update failures are logged as warnings instead of being thrown out of the receiver.
		if (me != null) {
			try {
				AppWidgetManager.getInstance(context).updateAppWidget(me, views);
			} catch (Exception e) {
				Log.w(TAG, "", e);
			}
		}
	}
	
}
