/*
 * Drives the home screen widget through RemoteViews built from the widget layout. Each public
 * setter sets visibilities, images and click PendingIntents for one state (metadata, idle,
 * playing, stopped, error or loading). Each then ends in updateWidget, which pushes the views to
 * every widget id of RadioDeAppWidgetProvider. Play and pause taps send commands to MusicService,
 * and avatar, logo and metadata taps open DetailsActivity or MainActivity. The static
 * AppWidgetManager is shared between extractWidgetIds and updateWidget.
 */
package de.calteto.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.service.playback.MusicService;

public class WidgetHelper {

    private static final String TAG = WidgetHelper.class.getSimpleName();
    /**
     * Created on the first getInstance call and returned by later calls while it stays set.
     */
    public static WidgetHelper mInstance = null;

    /**
     * Request codes keep PendingIntents apart because PendingIntent matching ignores extras. The
     * pause and resume service intents differ only by their CMD_NAME extra, and the three
     * MainActivity intents in setInitViews are the same intent, so each one needs its own code.
     */
    private static final int PENDING_INTENT_OPEN_STATION_CODE = 0;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_PLAY_CODE = 0;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_LOGO_CODE = 1;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_METADATA_CONTAINER_CODE = 2;
    private static final int PENDING_INTENT_PLAY__CODE = 3;
    private static final int PENDING_INTENT_PAUSE_CODE = 4;

    /**
     * Assigned in extractWidgetIds and read by updateWidget, so it is set only once an update has
     * looked up the widget ids.
     */
    static AppWidgetManager appWidgetManager;

    public static WidgetHelper getInstance() {
        if (mInstance == null) mInstance = new WidgetHelper();
        return mInstance;
    }

    /**
     * Shows the station name and song, swaps the idle button row for the green play/pause row,
     * hides the widget logo, and wires the avatar, play and pause taps. The widget is pushed only
     * once the avatar image is decided, so the text and the image go out in the same update.
     */
    public void setStationMetadata(final Context con, String logo, String stationName, String songName,
                                   long stationId, boolean isPodcast) {

        new StringBuilder("setStationMetadata() called with: con = [").append(con).append("], logo = [").append(logo)
                .append("], stationName = [").append(stationName).append("], songName = [").append(songName)
                .append("], stationId = [").append(stationId).append("], isPodcast = [").append(isPodcast).append("]");

        // Each setter starts from a new RemoteViews of the widget layout and sets only the views
        // it names.
        final RemoteViews views = new RemoteViews(con.getPackageName(),
                R.layout.widget);

        // ----- IMAGE BLOCK ------
        // Set the image/text for the view:
        views.setTextViewText(R.id.textView_stationName, stationName);
        views.setTextViewText(R.id.textView_nowPlaying, songName);

        views.setViewVisibility(R.id.relativeLayMetadata, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsGreen, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsIdle, View.GONE);

        views.setViewVisibility(R.id.imageView_widget_logo, View.GONE);

        //Intent to open DetailsActivity of the station.
        Intent stationDetailsIntent = DetailsActivity.generateIntent(con, stationId, isPodcast);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent for code 0 but replaces its extra
        // data with that of this new intent, so the avatar tap follows the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(con, PENDING_INTENT_OPEN_STATION_CODE, stationDetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.imageView_stationAvatar, pendingIntent);


        Bundle bundle = new Bundle();
        bundle.putString("eventSource", "Widget");
        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent before creating the new
        // one, so holders of the old one can no longer send it.
        views.setOnClickPendingIntent(R.id.ivPlayGreenButton, PendingIntent.getService(con, PENDING_INTENT_PLAY__CODE, prepareResumeIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.ivPauseGreenButton, PendingIntent.getService(con, PENDING_INTENT_PAUSE_CODE, preparePauseIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));

        if (logo != null && !logo.isEmpty()) {

            // Glide loads the logo asynchronously into a 100 by 100 bitmap target. Both callbacks
            // add to the same final views object and then push it, so the update happens after
            // this method has returned.
            Glide.with(con)
                    .load(logo)
                    .asBitmap()
                    .error(R.drawable.ic_launcher)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            views.setImageViewBitmap(R.id.imageView_stationAvatar, resource);
                            updateWidget(con, views);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                            super.onLoadFailed(e, errorDrawable);

                            // On failure the default station logo is shown, not the error drawable
                            // that error() passes in.
                            views.setImageViewResource(R.id.imageView_stationAvatar, de.calteto.android.R.drawable.default_station_logo_100);
                            updateWidget(con, views);
                        }

                    });

        }
        //use default image if logo is null or empty.
        else {
            // A null or empty logo skips loading, and the widget updates at once with the default
            // logo.
            views.setImageViewResource(R.id.imageView_stationAvatar, de.calteto.android.R.drawable.default_station_logo_100);
            updateWidget(con, views);
        }

    }

    /**
     * The pause and resume intents share the MusicService component and action and differ only in
     * the value of the CMD_NAME extra.
     */
    private Intent preparePauseIntent(Context context) {

        //set the Intent that should handle the click event
        Intent toLaunch = new Intent(context, MusicService.class);
        toLaunch.setAction("com.example.android.uamp.ACTION_CMD");
        toLaunch.putExtra("CMD_NAME", "CMD_PAUSE");

        return toLaunch;
    }


    private Intent prepareResumeIntent(Context context) {

        //set the Intent that should handle the click event
        Intent toLaunch = new Intent(context, MusicService.class);
        toLaunch.setAction("com.example.android.uamp.ACTION_CMD");
        toLaunch.putExtra("CMD_NAME", "CMD_RESUME");

        return toLaunch;
    }


    /**
     * Puts the caller's views into the idle state: the idle row is shown, the green row is hidden
     * and the underline is off. The play button, logo and metadata area each open MainActivity
     * with is_deep_linking set.
     */
    public void setInitViews(final Context con, RemoteViews views) {

        new StringBuilder("setInitViews() called with: con = [").append(con).append("], views = [").append(views)
                .append("]");

        Intent intent = new Intent(con, MainActivity.class);
        intent.putExtra("is_deep_linking", true);

        views.setOnClickPendingIntent(R.id.ivPlayButton, PendingIntent.getActivity(con, PENDING_INTENT_OPEN_MAIN_APP_PLAY_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_off);
        views.setImageViewResource(R.id.ivPlayButton, R.drawable.sticky_play_pressed);
        views.setViewVisibility(R.id.relativeLayMediaButtonsIdle, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsGreen, View.GONE);

        views.setOnClickPendingIntent(R.id.imageView_widget_logo, PendingIntent.getActivity(con, PENDING_INTENT_OPEN_MAIN_APP_LOGO_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.relativeLayMetadata, PendingIntent.getActivity(con, PENDING_INTENT_OPEN_MAIN_APP_METADATA_CONTAINER_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        updateWidget(con, views);

    }

    /**
     * Playing state: the underline is on and the playing indicator chosen by isPodcast is shown.
     * Both not-playing indicators are hidden, and pause is shown while play, loading and the
     * progress bar are hidden.
     */
    public void setPlayingStation(Context con, boolean isPodcast) {

        new StringBuilder("setPlayingStation() called with: con = [").append(con).append("], isPodcast = [")
                .append(isPodcast).append("]");

        RemoteViews views = new RemoteViews(con.getPackageName(),
                R.layout.widget);
        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_on);

        if (isPodcast) {
            views.setViewVisibility(R.id.ivEqPlaying, View.GONE);
            views.setViewVisibility(R.id.ivPodcastPlaying, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.ivEqPlaying, View.VISIBLE);
            views.setViewVisibility(R.id.ivPodcastPlaying, View.GONE);
        }
        views.setViewVisibility(R.id.ivEqNotPlaying, View.GONE);
        views.setViewVisibility(R.id.ivPodcastNotPlaying, View.GONE);

        views.setViewVisibility(R.id.ivPlayGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.VISIBLE);
        views.setViewVisibility(R.id.ivLoadingGreenButton, View.GONE);
        views.setViewVisibility(R.id.progressBarLoading, View.GONE);

        updateWidget(con, views);

    }

    /**
     * Stopped state mirrors setPlayingStation: play is shown, pause is hidden, the not-playing
     * indicator is picked by isPodcast, and both playing indicators are hidden.
     */
    public void setStoppedStation(Context con, boolean isPodcast) {

        new StringBuilder("setStoppedStation() called with: con = [").append(con).append("], isPodcast = [")
                .append(isPodcast).append("]");

        RemoteViews views = new RemoteViews(con.getPackageName(),
                R.layout.widget);

        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_off);

        views.setViewVisibility(R.id.ivPlayGreenButton, View.VISIBLE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);

        if (isPodcast) {
            views.setViewVisibility(R.id.ivEqNotPlaying, View.GONE);
            views.setViewVisibility(R.id.ivPodcastNotPlaying, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.ivEqNotPlaying, View.VISIBLE);
            views.setViewVisibility(R.id.ivPodcastNotPlaying, View.GONE);
        }

        views.setViewVisibility(R.id.ivEqPlaying, View.GONE);
        views.setViewVisibility(R.id.ivPodcastPlaying, View.GONE);

        updateWidget(con, views);

    }

    /**
     * Error state: among the play, pause, error and loading controls, only the error button stays
     * visible.
     */
    public void setErrorStation(Context con) {

        new StringBuilder("setErrorStation() called with: con = [").append(con).append("]");

        RemoteViews views = new RemoteViews(con.getPackageName(),
                R.layout.widget);

        views.setViewVisibility(R.id.ivPlayGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivErrorButton, View.VISIBLE);
        views.setViewVisibility(R.id.ivLoadingGreenButton, View.GONE);
        views.setViewVisibility(R.id.progressBarLoading, View.GONE);

        updateWidget(con, views);

    }


    /**
     * Loading state: the loading button and progress bar are shown, while play, pause and error
     * are hidden.
     */
    public void setLoadingStation(Context con) {

        new StringBuilder("setLoadingStation() called with: con = [").append(con).append("]");

        RemoteViews views = new RemoteViews(con.getPackageName(),
                R.layout.widget);

        views.setViewVisibility(R.id.ivPlayGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivErrorButton, View.GONE);
        views.setViewVisibility(R.id.ivLoadingGreenButton, View.VISIBLE);
        views.setViewVisibility(R.id.progressBarLoading, View.VISIBLE);

        updateWidget(con, views);

    }

    /**
     * Looks up the widget manager for the context, stores it in the static field, and returns the
     * ids of all placed RadioDeAppWidgetProvider widgets.
     */
    private int[] extractWidgetIds(Context con) {

        appWidgetManager = AppWidgetManager.getInstance(con);
        ComponentName thisWidget = new ComponentName(con, RadioDeAppWidgetProvider.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // A null result becomes an empty array, so the caller always gets an array to pass on.
        if (allWidgetIds == null) {
            allWidgetIds = new int[0];
        }
        return allWidgetIds;
    }

    private void updateWidget(Context con, RemoteViews remoteViews) {
        // extractWidgetIds must run first because it assigns appWidgetManager; with no placed
        // widgets, the id array is empty.
        int[] allWidgetIds = extractWidgetIds(con);
        appWidgetManager.updateAppWidget(allWidgetIds, remoteViews);
    }
}
