/*
 * Adds the API key and the device advertising id as query parameters, plus the shared User-Agent
 * header, to each request sent to the meta push API.
 */
package de.calteto.android.api;

import android.content.Context;

import de.calteto.android.util.ApiUtils;
import de.calteto.android.util.DeviceUtils;

import retrofit.RequestInterceptor;

/**
 * Class that appends default query params and header to requests for the meta push API.
 */
public class MetaApiRequestInterceptor implements RequestInterceptor {

    private final String mApiKey;
    private final Context mContext;

    public MetaApiRequestInterceptor(Context context, String apiKey) {
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam(ApiConst.QUERY_API_KEY, mApiKey);
        // The advertising id is looked up again for every request, and the .first value of the
        // result is sent as appclientid.
        request.addQueryParam(ApiConst.QUERY_APP_CLIENT_ID, (String) DeviceUtils.getAdvertisingId(mContext).first);
        request.addHeader(ApiConst.USER_AGENT_HEADER, ApiUtils.makeApiUserAgent(mContext));
    }


}
