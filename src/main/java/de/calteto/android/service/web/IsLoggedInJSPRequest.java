/*
 * Checks a session against the login page and, when the JSON reply yields a user, keeps that user
 * with the session id attached.
 */
package de.calteto.android.service.web;

import android.util.Log;

import de.calteto.android.model.User;

import java.io.InputStream;

public class IsLoggedInJSPRequest extends BaseRequest {

    private static final String TAG = "IsLoggedInJSPRequest";

    private static final String RESOURCE_URL = "/mobile/isUserLoggedIn.jsp?radiosessionid=";

    private User user;
    private String sessionId;

    public IsLoggedInJSPRequest(String baseUrl, String sessionId) {
        super(1);

        this.sessionId = sessionId;
        this.resourceUrl = baseUrl + RESOURCE_URL + sessionId;
    }

    public User getUser() {
        return user;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        Log.d(TAG, "response: " + data);
        user = JSONParser.parseUser(data);
        // When parseUser returns null, getUser stays null; otherwise the user gets the session id
        // that was used in the URL.
        if (user != null) {
            user.sessionId = sessionId;
        }
    }
}
