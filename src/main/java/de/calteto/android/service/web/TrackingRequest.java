/*
 * Reports a playback event to the server. The constructor stores the broadcast, stream URL, state
 * and session, and getParameters turns them into form fields after BaseRequest's own. The
 * broadcast type and state ints are used as indexes into TYPES and STATE_MESSAGES, so they reach
 * the server only as the text in those arrays. parseResponse leaves the response stream unread.
 */
package de.calteto.android.service.web;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Tracking request. Does not need a server response.
 */
public class TrackingRequest extends BaseRequest {
	
	public static final int STATE_CONNECTING = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_FAILED = 2;

	public static final int TYPE_STREAM = 0;
	public static final int TYPE_PODCAST = 1;
	
	private static final String TAG = TrackingRequest.class.getSimpleName();
	private static final String RESOURCE_PATH = "/info/playsuccess";
	
	/**
	 * The order matches STATE_CONNECTING, STATE_PLAYING and STATE_FAILED, which serve as indexes;
	 * reordering either side changes the text that is sent.
	 */
	private static final String[] STATE_MESSAGES = new String[] {"Trying to connect ...",
													 "Stream started to play",
													 "Connection failed"};
	/**
	 * TYPE_STREAM and TYPE_PODCAST index this array in the same way.
	 */
	private static final String[] TYPES = new String[] {"stream", "podcast"};
	
	private static final String PARAM_ID = "idbroadcast";
	private static final String PARAM_METHOD = "method";
	private static final String PARAM_STREAM = "stream";
	private static final String PARAM_STATE = "status";
	private static final String PARAM_PLAYER_TYPE = "playerType";
	private static final String PARAM_PLAYER_WIDTH = "playerWidth";
	private static final String PARAM_PLAYER_HEIGHT = "playerHeight";
	private static final String PARAM_MIME = "mime";
	private static final String PARAM_SESSION = "radiosessionid";
	
	private String appId;
	private String streamUrl;
	private int broadcastId;
	private int trackingState;
	private String sessionId;
	private int broadcastType;
	

	public TrackingRequest(String baseUrl, String appId, int broadcastId, int broadcastType, String streamUrl, int state, String sessionId) {
		super(2);
		this.resourceUrl = baseUrl + RESOURCE_PATH;

		this.appId = appId;
		this.broadcastId = broadcastId;
		this.broadcastType = broadcastType;
		this.streamUrl = streamUrl;
		this.trackingState = state;
		this.sessionId = sessionId;
	}

	@Override
	public List<NameValuePair> getParameters() {
		List<NameValuePair> nvp = super.getParameters();
		nvp.add(new BasicNameValuePair(PARAM_ID, Integer.toString(broadcastId)));
		// A type outside 0..1 or a state outside 0..2 throws ArrayIndexOutOfBoundsException here.
		// For example, type 1 and state 2 send method=podcast and status=Connection failed.
		nvp.add(new BasicNameValuePair(PARAM_METHOD, TYPES[broadcastType]));
		nvp.add(new BasicNameValuePair(PARAM_STREAM, streamUrl));
		nvp.add(new BasicNameValuePair(PARAM_STATE, STATE_MESSAGES[trackingState]));
		// The app id fills playerType, while width, height and mime are fixed values.
		nvp.add(new BasicNameValuePair(PARAM_PLAYER_TYPE, appId));
		nvp.add(new BasicNameValuePair(PARAM_PLAYER_WIDTH, "0"));
		nvp.add(new BasicNameValuePair(PARAM_PLAYER_HEIGHT, "0"));
		nvp.add(new BasicNameValuePair(PARAM_MIME, "audio/mpeg"));
		nvp.add(new BasicNameValuePair(PARAM_SESSION, sessionId));
		return nvp;
	}
	
	@Override
	public void parseResponse(InputStream is) throws Exception {
	}

}
