/*
 * Adds the API key, accepted stream formats, locale and enrich flag as query parameters, plus a
 * User-Agent header, to each request of the Retrofit adapter it is installed on.
 */
package de.calteto.android.api;

import android.content.Context;

import de.calteto.android.util.ApiUtils;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class ApiRequestInterceptor implements RequestInterceptor {

    private final String mApiKey;
    private final Context mContext;
    private final boolean mUseEnrich;
    private String mLanguage;

    public ApiRequestInterceptor(Context context, String apiKey, boolean useEnrich) {
        this(context, apiKey, useEnrich, null);
    }

    public ApiRequestInterceptor(Context context, String apiKey, boolean useEnrich, String alwaysQueryWithLanguage) {
        // Keeps the application context so the interceptor does not hold on to a shorter-lived
        // context such as an activity.
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
        mUseEnrich = useEnrich;
        mLanguage = alwaysQueryWithLanguage;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam(ApiConst.QUERY_API_KEY, mApiKey);
        request.addQueryParam(ApiConst.QUERY_STREAM_FORMATS, ApiConst.VALID_STREAM_FORMATS);
        // Without a fixed language the default locale is read on each request, so a locale change
        // applies to the next call, for example "de_DE" from Locale.toString().
        request.addQueryParam(ApiConst.QUERY_LANGUAGE, mLanguage == null ? Locale.getDefault().toString() : mLanguage);
        request.addQueryParam(ApiConst.QUERY_ENRICH, String.valueOf(mUseEnrich));
        request.addHeader(ApiConst.USER_AGENT_HEADER, ApiUtils.makeApiUserAgent(mContext));
    }


}
