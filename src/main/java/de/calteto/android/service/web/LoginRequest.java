package de.calteto.android.service.web;

import android.util.Log;

import de.calteto.android.model.User;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Represents a login request to the api.
 *
 */
public class LoginRequest extends BaseRequest {

	/**
	 * Appended to the caller's base URL; the base must not end with a slash or the path gets a
	 * double slash.
	 */
	private final static String RESOURCE_PATH = "/account/login";

	private final static String TAG = "LoginRequest";
	/**
	 * Both success and error forward to the same page, so the response body alone decides whether
	 * login worked.
	 */
	private final static String PARAM_FORWARD_VALUE = "/mobile/isUserLoggedIn.jsp";
	private final static String PARAM_FORWARD_ERROR_VALUE = "/mobile/isUserLoggedIn.jsp";

	private final static String PARAM_USER = "username";
	private final static String PARAM_PASSWORD = "password";
	private final static String PARAM_NO_USER = "no_user_needed";
	private final static String PARAM_FORWARD = "forward";
	private final static String PARAM_FORWARD_ERROR = "forwardError";
	private final static String PARAM_RADIO_SESSIONID = "radiosessionid";

	private String username;
	private String password;
	private String sessionId;
	private User user;

	/**
	 * Creates a new login request.
	 * @param baseUrl the base url of the server to login to
	 * @param username the user name to log in with
	 * @param password the password to log in with
	 * @param sessionId the session id to attach to the user
	 */
	public LoginRequest(String baseUrl, String username, String password, String sessionId) {
		// The argument passed to BaseRequest differs from the 1 used by the GET-style requests.
		super(2);
		resourceUrl = baseUrl + RESOURCE_PATH;
		this.username = username;
		this.password = password;
		this.sessionId = sessionId;
	}

	public User getUser() {
		return user;
	}

	@Override
	public List<NameValuePair> getParameters() {
		// Adds to the list from BaseRequest so shared parameters are kept alongside the login
		// fields.
		List<NameValuePair> params = super.getParameters();
		params.add(new BasicNameValuePair(PARAM_USER, username));
		params.add(new BasicNameValuePair(PARAM_PASSWORD, password));
		params.add(new BasicNameValuePair(PARAM_NO_USER, "true"));
		params.add(new BasicNameValuePair(PARAM_FORWARD, PARAM_FORWARD_VALUE));
		params.add(new BasicNameValuePair(PARAM_FORWARD_ERROR, PARAM_FORWARD_ERROR_VALUE));
		params.add(new BasicNameValuePair(PARAM_RADIO_SESSIONID, sessionId));
		return params;
	}

	@Override
	public void parseResponse(InputStream is) throws Exception {
		// The response must be a one-element JSON array; anything else leaves user null.
		String response = Util.getStreamAsString(is);
		Log.d(TAG, "response: " + response);
		user = JSONParser.parseUser(response);

		if (user != null) {
			// The server response carries no session id, so the one sent with the request is
			// attached to the user.
			user.sessionId = sessionId;
		}
	}
}
