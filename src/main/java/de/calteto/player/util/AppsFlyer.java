/*
 * Reports playback and purchase events to AppsFlyer in two ways. trackEventStreamStart hands a
 * stream-start event to the AppsFlyer SDK. sendAppsFlyerApiAppEventRequest builds a JSON purchase
 * event by hand and posts it asynchronously with OkHttp to the endpoint for the app's package
 * name. The revenue in that body depends on whether this is the AT app and on the device's default
 * locale.
 */
package de.calteto.player.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import de.calteto.android.player.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class AppsFlyer
{
    private static final String TAG = "AppsFlyer";

    private static final String EVENT_STREAM_START = "Stream_Start";
    private static final String EVENT_VALUE_STATION_ID = "StationId";
    private static final String EVENT_VALUE_STATION_SUBDOMAIN = "StationSubDomain";
    private static final String EVENT_VALUE_STATION_TYPE = "StationType";

    /**
     * Both link templates hold one %s for the af_sub1 value, so callers must String.format them
     * before use; getPrimeAppLink only chooses between them.
     */
    public static final String PRIME_AT_LAYER_LINK = "https://links.example/hh3V?pid=Free_App&c=Prime_Promo_Layer&af_sub1=%s";
    public static final String PRIME_FREE_LAYER_LINK = "https://links.example/W0m1?pid=Free_App&c=Prime_Promo_Layer&af_sub1=%s";

    public static final String APPS_FLYER_DEEP_LINK_KEY = "af_dp";
    public static final String APPS_FLYER_USER_ID = "af_sub1";
    public static final String APPS_FLYER_IS_FRIST_LAUNCH = "is_first_launch";

    /**
     * The %s is filled with one of the two package names below, so the app flavor decides which
     * app the event is posted for.
     */
    private static final String END_POINT_SEND_APP_EVENT = "https://api2.appsflyer.com/inappevent/%s";

    private static final String DATE_TIME_FORMATTER = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Template for String.format with four %s slots, in this order: AppsFlyer id, revenue, content
     * type and event time. eventValue is itself JSON written inside a JSON string, which is why
     * its inner quotes are escaped twice.
     */
    private static final String BODY_PATTERN = "{\r\n"
            + "\t\"appsflyer_id\": \"%s\",\r\n"
            + "\t\"eventName\": \"af_purchase\",\r\n"
            + "\t\"eventValue\": \"{\\\"af_revenue\\\":\\\"%s\\\" ,\\\"af_content_type\\\":\\\"%s\\\",\\\"af_content_id\\\":\\\"15854\\\"}\",\r\n"
            + "\t\"eventCurrency\": \"EUR\",\r\n"
            + "\t\"eventTime\": \"%s\",\r\n"
            + "\t\"af_events_api\" :\"true\"\r\n"
            + "}";

    public static final int MIN_TIME_BETWEEN_SESSIONS = 1800;

    private static final String CONTENT_TYPE = "wallets";
    private static final float REVENUE_DE_AT_FR_US = 6.99f;
    private static final float REVENUE_REST = 4.99f;

    public static final String RADIO_AT_PACKAGE_NAME = "at.radio.android";
    public static final String RADIO_FREE_PACKAGE_NAME = "de.calteto.android";

    public static void trackEventStreamStart(Context applicationContext, String subdomain, boolean isPodcast, long stationid)
    {
        Timber.tag(TAG).d("trackEventStreamStart() called with: applicationContext = [" + applicationContext + "], subdomain = [" + subdomain + "], isPodcast = [" + isPodcast + "], stationid = [" + stationid + "]");
        // The station id is stored boxed as a Long, and the station type is sent as "Podcast" or
        // "Radio".
        Map<String, Object> eventValue = new HashMap<>();

        eventValue.put(EVENT_VALUE_STATION_ID, stationid);
        eventValue.put(EVENT_VALUE_STATION_SUBDOMAIN, subdomain);
        eventValue.put(EVENT_VALUE_STATION_TYPE, isPodcast ? "Podcast" : "Radio");

        AppsFlyerLib.getInstance().trackEvent(applicationContext, EVENT_STREAM_START, eventValue);
    }

    public static void sendAppsFlyerApiAppEventRequest(Context context, String appsFlyerId, boolean isAtApp)
    {
        MediaType JSON = MediaType.parse("application/json");
        // Revenue is 6.99 when the helper returns true and 4.99 otherwise; String.valueOf(6.99f)
        // gives "6.99". The event time is formatted in the device's default locale and time zone.
        String requestBodyMod = String.format(BODY_PATTERN,
                appsFlyerId,
                String.valueOf(isRestOfTheWorldForAppsFlyerEventRevenue(isAtApp) ? REVENUE_DE_AT_FR_US : REVENUE_REST).replaceAll(",", "."),
                CONTENT_TYPE,
                new SimpleDateFormat(DATE_TIME_FORMATTER).format(new Date(System.currentTimeMillis())));

        Timber.tag(TAG).d("Request body->" + requestBodyMod);
        RequestBody body = RequestBody.create(JSON, requestBodyMod);

        Request request = new Request.Builder()
                .url(String.format(END_POINT_SEND_APP_EVENT, isAtApp ? RADIO_AT_PACKAGE_NAME : RADIO_FREE_PACKAGE_NAME))
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("authentication", context.getString(R.string.apps_flyer_sdk_key))
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once and runs the call on OkHttp's threads; the result is only
        // logged, with no retry and nothing reported back to the caller.
        client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                Timber.tag(TAG).e("onFailure() called with: call = [" + call + "], e = [" + e + "]");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // string() reads the whole response body into memory, consuming it.
                Timber.tag(TAG).d("responseCode->%d\tresponseBody->%s", response.code(), response.body().string());
            }
        });
    }

    private static boolean isRestOfTheWorldForAppsFlyerEventRevenue(boolean isAtApp)
    {
        Locale userDevCountry = Locale.getDefault();
        String userDevCountryCode = userDevCountry.getCountry();
        // The AT app always gets true. Otherwise the result is true only for the country codes DE,
        // US or FR; a device set to en_GB gives false and so gets the 4.99 revenue.
        return isAtApp ? isAtApp : (userDevCountryCode.compareTo(Locale.GERMANY.getCountry()) == 0 ||
                                    userDevCountryCode.compareTo(Locale.US.getCountry()) == 0 ||
                                    userDevCountryCode.compareTo(Locale.FRANCE.getCountry()) == 0);
    }

    /**
     * This is only a helper method for the AT vs DEFAULT app links
     */
    public static String getPrimeAppLink(boolean isAtApp)
    {
        return isAtApp ? AppsFlyer.PRIME_AT_LAYER_LINK : AppsFlyer.PRIME_FREE_LAYER_LINK;
    }
}
