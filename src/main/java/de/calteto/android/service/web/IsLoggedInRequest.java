/*
 * Asks the account service whether a session id is logged in and stores the boolean that
 * JSONParser.parseBoolean reads from the reply.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.InputStream;

public class IsLoggedInRequest extends BaseRequest {

    private static final String TAG = "IsLoggedInJSPRequest";

    private static final String RESOURCE_URL = "/info/account/isloggedin?radiosessionid=";

    private boolean isLoggedIn;

    public IsLoggedInRequest(String baseUrl, String sessionId) {
        super(1);

        this.resourceUrl = baseUrl + RESOURCE_URL + sessionId;
    }

    /**
     * False until a response has been parsed, since the field defaults to false.
     */
    public boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        Log.d(TAG, "response: " + data);
        isLoggedIn = JSONParser.parseBoolean(data);
    }
}
