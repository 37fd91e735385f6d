/*
 * Builds the bookmark-adding URL for one broadcast id and, once the call returns, only logs the
 * response body without storing anything from it.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.InputStream;

public class AddFavoriteRequest extends BaseRequest {
    private static final String TAG = "AddFavoriteRequest";

    private static final String RESOURCE_PATH = "/info/account/addbookmarktoaccount?broadcast=";

    public AddFavoriteRequest(String baseUrl, int broadcastId) {
        super(1);
        // For broadcast id 42 the URL ends in broadcast=42.
        this.resourceUrl = baseUrl + RESOURCE_PATH + Integer.toString(broadcastId);
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        Log.d(TAG, "response: " + data);
    }
}
