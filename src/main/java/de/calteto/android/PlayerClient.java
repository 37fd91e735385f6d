/*
 * Player front end. It sends numbered action intents to PlayerService to start, stop, exit or
 * query playback. As a receiver registered by AppContext, it also turns the service's event
 * broadcasts into a local state code and calls to one optional callback. It holds the current
 * broadcast, playlist and related lists, and reports start, success and failure to the radio
 * service and to analytics. setBroadcast must be called before start, because start reads the
 * broadcast's id.
 */
package de.calteto.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.apps.analytics.easytracking.EasyTracker;

import de.calteto.android.model.Broadcast;
import de.calteto.android.model.PlaylistEntry;
import de.calteto.android.service.PlayerService;
import de.calteto.android.service.RadioService;

import java.util.List;

public class PlayerClient extends BroadcastReceiver {
	
	private static final String TAG = "PlayerClient";
	
	// index into Const.PLAYER_STATES: 0 none, 1 buffering, 2 started, 3 paused, 4 stopped, 5 error
	private int state = 0;
	private String currentTitle;
	private PlayerServiceCallback callback;
	private Context context;
	private Broadcast broadcast;
	private int screenOrientation;
	private List<Broadcast> familyBroadcasts;
	private List<Broadcast> similarBroadcasts;
	private String playlistId;
	private List<PlaylistEntry> playlist;
	private RadioService radioService;

	/**
	 * Only setLoading changes this flag; nothing in this class reads it besides isLoading.
	 */
	private boolean loading = false;

	public PlayerClient(Context context) {
		this.context = context;
		// Reads the radio service from AppContext, so AppContext must create RadioService before
		// this object, as its onCreate does.
		this.radioService = ((AppContext) context.getApplicationContext()).getRadioService();
		this.screenOrientation = context.getResources().getConfiguration().orientation;
	}

	public interface PlayerServiceCallback {
		
		public void retry(int id);
		public void buffering(int id);
		public void started(int id, long bufferingTime);
		public void title(int id, String title);
		public void paused(int id);
		public void state(int id, int state);
		public void stopped(int id);
		public void completed(int id);
		public void playlistCompleted(int id);
		public void errored(int id, int errorcode, String errorMsg);
	}

	public void registerCallback(PlayerServiceCallback callback) {
		this.callback = callback;
	}

	public void unregisterCallback() {
		this.callback = null;
	}
	
    /**
     * Subscribes to the service's event action; until this is called, state and callbacks are not
     * updated.
     */
    public void registerReceiver() {
		context.registerReceiver( this, new IntentFilter("de.calteto.android.service.player"));
	}

	public void unregisterReceiver() {
		context.unregisterReceiver( this );
	}
	
	public boolean isPlaying() {
		if (state == 2) {
			return true;
		}
		return false;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	public boolean isLoading() {
		return loading;
	}
	
	public int getScreenOrientation() {
		return screenOrientation;
	}

	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public Broadcast getBroadcast() {
		return broadcast;
	}
	
	/**
	 * The broadcast's current track becomes the title only for a non-podcast that has a track;
	 * otherwise the previous title is kept. The broadcast must not be null.
	 */
	public void setBroadcast(Broadcast broadcast) {
		this.broadcast = broadcast;
		if (broadcast.currentTrack != null && ! broadcast.isPodcast()) {
			currentTitle = broadcast.currentTrack;
		}
	}
	
	public void setPlaylist(List<PlaylistEntry> playlist) {
		this.playlist = playlist;
	}
	
	public List<PlaylistEntry> getPlaylist() {
		return playlist;
	}
	
	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}
	
	public String getPlaylistId() {
		return playlistId;
	}
	
	public void setFamilyBroadcasts(List<Broadcast> familyBroadcasts) {
		this.familyBroadcasts = familyBroadcasts;
	}
	
	public List<Broadcast> getFamilyBroadcasts() {
		return familyBroadcasts;
	}
	
	public void setSimilarBroadcasts(List<Broadcast> similarBroadcasts) {
		this.similarBroadcasts = similarBroadcasts;
	}
	
	public List<Broadcast> getSimilarBroadcasts() {
		return similarBroadcasts;
	}
		
	public void setCurrentTitle(String title) {
		this.currentTitle = title;
	}

	public String getCurrentTitle() {
		return currentTitle;
	}
	
	/**
	 * Does nothing without a playlist. With no playlist id, the first entry's stream is passed and
	 * a start attempt is tracked with code 0, so the playlist must then hold at least one entry.
	 * With a playlist id, start adds it to the intent as podcast_id.
	 */
	public void playBroadcast() {
		if (playlist != null) {
			if (playlistId == null) {
				PlaylistEntry entry = playlist.get(0);
				start(broadcast.id, entry.stream);
				radioService.track(broadcast.id, 0, broadcast.streamUrl, 0);
			} else {
				start(broadcast.id, null);
			}
		}
		
	}
	
	public void start(int id, String url) {
		
		// Records the broadcast in history before the service is asked to play; this dereferences
		// broadcast, so it must already be set.
		radioService.updateHistory(broadcast.id);
		
		Intent intent = new Intent(context, PlayerService.class);
		intent.putExtra("action", 0);
		if (playlistId != null) {
			intent.putExtra("podcast_id", playlistId);
		}
		intent.putExtra("id", id);
		
		// The startService call runs on a background thread through ServiceStarter rather than on
		// the caller's thread.
		new ServiceStarter().execute(intent);
		
		EasyTracker.getTracker().trackEvent("player", "start", (broadcast != null) ? broadcast.name : "", 0);
	}

	public void stop() {
		// Falls back to id -1 when no broadcast is set.
		stop( (broadcast != null) ? broadcast.id : -1 );
	}
	
	/**
	 * Action 4 asks the service to exit. stop(int) sends action 1 for a given id, and requestState
	 * sends action 3 to ask for a state event. Exit is tracked as pause, like stop.
	 */
	public void exit() {
		Intent intent = new Intent(context, PlayerService.class);
		intent.putExtra("action", 4);
		context.startService(intent);
		EasyTracker.getTracker().trackEvent("player", "pause", (broadcast != null) ? broadcast.name : "", 0);
	}
	
	public void stop(int id) {
		Intent intent = new Intent(context, PlayerService.class);
		intent.putExtra("action", 1);
		intent.putExtra("id", id);
		context.startService(intent);
		EasyTracker.getTracker().trackEvent("player", "pause", (broadcast != null) ? broadcast.name : "", 0);
	}
	
	public void requestState() {
		Intent intent = new Intent(context, PlayerService.class);
		intent.putExtra("action", 3);
		context.startService(intent);
	}
	
	/**
	 * Event codes map to state codes: 0 buffering→1, 1 started→2, 2 paused→3, 3 stopped and 6
	 * completed→4, 5 error→5. Events 7 title, 4 state and 8 retry leave state unchanged and only
	 * update the title or notify the callback. The radio service receives code 1 on start and 2 on
	 * error, next to the code 0 sent by playBroadcast.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("de.calteto.android.service.player")) {
			int event = intent.getIntExtra("event", -1);
			int id = intent.getIntExtra("id", -1);
			int oldState = state;
			switch (event) {
			case 8: // retry
				if (callback != null) {
					callback.retry(id);
				}
				break;
			case 0: // buffering
				state = 1;
				if (callback != null) {
					callback.buffering(id);
				}
				break;
			case 1: // started
				state = 2;
				// Stays -1 when the service sent no buffering time.
				long bufferingTime = intent.getLongExtra("buffering_time", -1);
				if (callback != null) {
					callback.started(id, bufferingTime);
				}
				if (broadcast != null) {
					radioService.track(broadcast.id, 0, broadcast.streamUrl, 1);
					EasyTracker.getTracker().trackEvent("player", "success", broadcast.name, 0);
				} else {
					Log.w(TAG, "broadcast is null");
				}
				break;
			case 7: // title
				String title = intent.getStringExtra("title");
				currentTitle = title;
				if (callback != null) {
					callback.title(id, title);
				}
				break;
			case 2: // paused
				state = 3;
				if (callback != null) {
					callback.paused(id);
				}
				break;
			case 5: // error
				state = 5;
				int errorCode = intent.getIntExtra("error_code", -1);
				String errorMessage = intent.getStringExtra("error_msg");
				if (callback != null) {
					callback.errored(id, errorCode, errorMessage);
				}
				if (broadcast != null && radioService != null) {
					radioService.track(broadcast.id, 0, broadcast.streamUrl, 2);
					EasyTracker.getTracker().trackEvent("player", "fail", broadcast.name, 0);
				}
				break;
			case 6: // completed
				state = 4;
				if (callback != null) {
					callback.completed(id);
				}
				break;
			case 4: // state
				int s = intent.getIntExtra("state", -1);
				if (callback != null) {
					callback.state(id, s);
				}
				break;
			case 3: // stopped
				state = 4;
				if (callback != null) {
					callback.stopped(id);
				}
				break;
			default:
				Log.w(TAG, "unknown event: " + event);
				break;
			}
			// Both oldState and state stay within 0 to 5, which index Const.PLAYER_STATES.
			Log.d(TAG, " switched state: event: " + event + ", " + Const.PLAYER_STATES[oldState] + " --> " + Const.PLAYER_STATES[state]);
		}
	}
	
	/**
	 * Starts the service with the single intent passed to execute.
	 */
	private class ServiceStarter extends AsyncTask<Intent, Void, Void> {

		@Override
		protected Void doInBackground(Intent... params) {
			context.startService(params[0]);
			return null;
		}
		
	}
}
