/*
 * Logs the user out by requesting the logout resource with the session id appended as the query
 * value. The response body is read and only logged.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.InputStream;

/**
 * Represents a logout request to the web API.
 *
 */
public class LogoutRequest extends BaseRequest {

	private final static String RESOURCE_PATH  ="/info/account/logout?radiosessionid=";

	public LogoutRequest(String baseUrl, String sessionId) {
		super(1);
		resourceUrl = baseUrl + RESOURCE_PATH  + sessionId;
	}

	@Override
	public void parseResponse(InputStream is) throws Exception {
		String response = Util.getStreamAsString(is);
		Log.d("LogoutRequest", "response: " + response);
	}
}
