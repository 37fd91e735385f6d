/*
 * Builds push notification content and deep-link intents for a radio app. Static helpers decide
 * whether a push type starts playback and whether a category is tagged. They also build intents
 * that carry a deep-link URI, a play flag and a notification id for tracking. showPush builds a
 * notification with a tap action. It then hands the notification to an AsyncTask that posts it
 * back on the main thread. Every notification uses one fixed id, so a new push replaces the one
 * still shown.
 */
package de.calteto.player.push.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import de.calteto.android.player.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PushNotificationManager {

    public static final String KEY_TRACKING_ACTION = "action";
    public static final String KEY_NOTIFICATION = "notification";

    /**
     * The four kinds of push handling: two start playback and two only navigate.
     */
    public enum PUSH_TYPE {
        LISTEN_TO_STATION_CATEGORY, LISTEN_TO_RECENT_STATION_CATEGORY,
        GO_TO_STATION_CATEGORY, GO_TO_PAGE_CATEGORY
    }

    public static final String KEY_TARGET = "target";
    public static final String KEY_SUB_TARGET = "subtarget";

    public static final String KEY_CATEGORY = "category";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_UTM_MEDIUM = "utm_medium";
    public static final String KEY_TITLE = "a4stitle";
    public static final String KEY_TEXT = "a4scontent";

    public static final String RECENT_STATION = "recent_station";
    public static final String RADIODE_LIST_STATIONS = "radiode://list.stations.%s/%s/";
    public static final String RADIODE_SECTION = "radiode://list.stations.section/%s/";

    public static final String KEY_STATION_SUBDOMAIN = "stationName";
    public static final String KEY_STATION_STATION_ID = "stationId";

    /**
     * Categories with station lists, matched exactly and case-sensitively by
     * isStationTaggedCategory.
     */
    private static final List<String> TAGGED_CATEGORIES = Arrays.asList("city", "country", "genre", "topic", "language");

    private static final String TAG = "PushNotificationManager";
    /**
     * Posting under this one id makes each new push notification replace the previous one instead
     * of stacking.
     */
    public static final int PUSH_NOTIFICATION_ID = 413;
    public static final String NOTIFICATION_CHANNEL_ID = "radioChannel";


    private Context mAppContext;

    @Inject
    public PushNotificationManager(Context context) {
        mAppContext = context;
    }


    /**
     * Returns true for any PUSH_TYPE constant and false only for null, because the loop checks
     * every declared value.
     */
    public boolean isValidPushNotificationType(PUSH_TYPE notificationType) {
        for (PUSH_TYPE type : PUSH_TYPE.values()) {
            if (type.equals(notificationType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the two listen types return true. A null argument throws a NullPointerException, since
     * Java switches on an enum through its ordinal.
     */
    public static boolean shouldPlayStation(PUSH_TYPE pushType) {
        switch (pushType) {
            case LISTEN_TO_STATION_CATEGORY:
                return true;
            case LISTEN_TO_RECENT_STATION_CATEGORY:
                return true;
            case GO_TO_STATION_CATEGORY:
                return false;
            case GO_TO_PAGE_CATEGORY:
                return false;
            default:
                return false;
        }
    }

    /**
     * Uses black both as the accent color and as the LED color, blinking one second on and one
     * second off. Auto-cancel removes the notification when it is tapped.
     */
    private void showPush(String title, String text, Intent resultIntent) {

        int color = mAppContext.getResources().getColor(android.R.color.black);

        // The channel id must match a channel that exists on Android 8 and later, or the
        // notification is not shown there.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mAppContext, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(color)
                .setTicker(text)
                .setAutoCancel(true)
                .setLights(color, 1000, 1000)
                .setContentIntent(PendingIntent.getActivity(mAppContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));


        NotificationManager notificationManager =
                (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);

        new PushNotificationManager.LoadNotificationAsync(mAppContext, notificationManager)
                .execute(builder);
    }

    public static boolean isStationTaggedCategory(String category) {
        if (TAGGED_CATEGORIES.contains(category))
            return true;
        return false;
    }

    /**
     * Passes the builder through a background step unchanged and posts it in onPostExecute, which
     * AsyncTask runs on the main thread.
     */
    private static class LoadNotificationAsync extends AsyncTask<NotificationCompat.Builder, Void, NotificationCompat.Builder> {
        private NotificationManager mNotificationManager;

        public LoadNotificationAsync(Context context, NotificationManager manager) {
            mNotificationManager = manager;
        }

        @Override
        protected NotificationCompat.Builder doInBackground(NotificationCompat.Builder... components) {

            NotificationCompat.Builder builder = components[0];

            return builder;
        }

        /**
         * Builds the notification only here, so any later changes to the builder before this point
         * still take effect.
         */
        @Override
        protected void onPostExecute(NotificationCompat.Builder builder) {
            super.onPostExecute(builder);
            mNotificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
        }
    }

    public static Intent generateStationDetailIntent(Context context,
                                                     String subdomain, long stationId,
                                                     boolean shouldPlay,
                                                     Class targetActivity,
                                                     String notificationId) {

        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("deepLinkUri", Uri.parse("http://" + subdomain + ".radio.net/"));
        intent.putExtra("startPlaying", shouldPlay);
        intent.putExtra("station_id", stationId);
        intent.putExtra("notificationIdForTracking", notificationId);
        return intent;
    }

    /**
     * Navigation only, so startPlaying is always false. Key and value are inserted as given,
     * without URI encoding.
     */
    public static Intent generateStationsListIntent(Context context,
                                                    String key, String value,
                                                    Class targetActivity, String notificationId) {

        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("deepLinkUri", Uri.parse(String.format(RADIODE_LIST_STATIONS, key, value)));
        intent.putExtra("startPlaying", false);
        intent.putExtra("notificationIdForTracking", notificationId);
        return intent;
    }

    /**
     * Like the list intent but with one path segment. It also never starts playback and does not
     * set clear-top.
     */
    public static Intent generateStationsSectionIntent(Context context, String section,
                                                       Class targetActivity, String notificationId) {

        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("deepLinkUri", Uri.parse(String.format(RADIODE_SECTION, section)));
        intent.putExtra("startPlaying", false);
        intent.putExtra("notificationIdForTracking", notificationId);
        return intent;
    }

}
