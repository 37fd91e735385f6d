/*
 * Drives the home-screen playback widget. Most public methods build a fresh RemoteViews from the
 * widget layout and set visibility, text, images and click intents for one state: station
 * metadata, playing, stopped, loading or error. setInitViews instead fills views passed in by the
 * caller. Each result goes to every instance of the widget provider through updateWidget.
 * updateAppWidget takes the RemoteViews as the widget's whole content, so views a method leaves
 * untouched show the layout defaults rather than the previous state. Play and pause taps send
 * commands to MusicService, while other taps open activities.
 */
package de.calteto.android.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.service.playback.MusicService;
import de.calteto.android.widget.RadioDeAppWidgetProvider;

import timber.log.Timber;

public class WidgetHelper {
    private static final String TAG = "WidgetHelper";

    /**
     * Request codes keep PendingIntents apart when their intents differ only in extras. Code 0 is
     * shared by the details and main-activity intents, which still stay distinct because they
     * target different activities.
     */
    private static final int PENDING_INTENT_OPEN_STATION_CODE = 0;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_PLAY_CODE = 0;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_LOGO_CODE = 1;
    public static final int PENDING_INTENT_OPEN_MAIN_APP_METADATA_CONTAINER_CODE = 2;

    /**
     * Play and pause intents differ only in the CMD_NAME extra, which PendingIntent matching
     * ignores. Without separate codes 3 and 4, FLAG_CANCEL_CURRENT on one would cancel the other.
     */
    private static final int PENDING_INTENT_PLAY__CODE = 3;
    private static final int PENDING_INTENT_PAUSE_CODE = 4;
    /**
     * Shared by the two private helpers: extractWidgetIds assigns it and updateWidget then reads
     * it, so that call order must stay.
     */
    static AppWidgetManager appWidgetManager;
    public static WidgetHelper mInstance;

    /**
     * Creates the helper on the first call and returns that same instance afterwards.
     */
    public static WidgetHelper getInstance() {

        if (mInstance == null) {
            mInstance = new WidgetHelper();
        }
        return mInstance;

    }




    /**
     * The logo URL is optional: null or empty shows the bundled default logo at once, otherwise
     * the update waits for Glide. stationID and isPodcast only feed the avatar's details intent.
     */
    public void setStationMetadata(final Context con, String logo, final String stationName,
            String songName, long stationID, boolean isPodcast) {
        Timber.tag(TAG).d(
                "updateWidgetStationMetadata() called with: con = [" + con + "], logo = [" + logo
                        + "], stationName = [" + stationName + "], songName = [" + songName + "], stationId = ["
                        + stationID + "], isPodcast = [" + isPodcast + "]");
        final RemoteViews views =
                new RemoteViews(con.getPackageName(), R.layout.widget);

        views.setTextViewText(R.id.tvStationName, stationName);
        views.setTextViewText(R.id.textView_nowPlaying, songName);

        // Switches the widget to its active look: the metadata and play/pause group are shown, and
        // the idle buttons and app logo are hidden.
        views.setViewVisibility(R.id.relativeLayMetadata, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsGreen, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsIdle, View.GONE);
        views.setViewVisibility(R.id.imageView_widget_logo, View.GONE);
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent but replaces its extras, so a tap
        // opens the station from the latest call.
        views.setOnClickPendingIntent(R.id.imageView_stationAvatar, PendingIntent
                .getActivity(con, PENDING_INTENT_OPEN_STATION_CODE,
                        DetailsActivity
                                .generateIntent(con, stationID, isPodcast),
                        PendingIntent.FLAG_UPDATE_CURRENT));




        Bundle customAction = new Bundle();
        customAction.putString("eventSource", "Widget");


        // Click intents are set again on every call because the new RemoteViews replaces the
        // widget's content. FLAG_CANCEL_CURRENT swaps in a fresh PendingIntent each time.
        views.setOnClickPendingIntent(R.id.ivPlayGreenButton,
                PendingIntent.getService(con, PENDING_INTENT_PLAY__CODE,
                        prepareResumeIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));

        views.setOnClickPendingIntent(R.id.ivPauseGreenButton, PendingIntent
                .getService(con, PENDING_INTENT_PAUSE_CODE,
                        preparePauseIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));

        // Only the error drawable is configured here; the failure callback below sets its own
        // default logo on the avatar.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher);
        if (logo != null && !logo.isEmpty()) {

            // Loads the logo as a 100 by 100 pixel bitmap. Until a callback runs, none of the text
            // or visibility changes above reach the widget.
            Glide.with(con).asBitmap().load(logo).apply(options)
                    .into(new SimpleTarget<Bitmap>(100,100) {


                        @Override
                        public void onResourceReady(
                                Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The bitmap travels inside the RemoteViews to the widget host, after
                            // which all instances are refreshed.
                            views.setImageViewBitmap(R.id.imageView_stationAvatar, bitmap);
                            updateWidget(con, views);

                        }

                        @Override
                        public void onLoadFailed(@Nullable final Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Any load failure falls back to the bundled default logo, so the new
                            // metadata is still pushed to the widget.
                            views.setImageViewResource(R.id.imageView_stationAvatar,
                                    R.drawable.default_station_logo_100);
                            updateWidget(con, views);

                        }
                    });

        } else {
            // There is no logo to fetch, so the default logo is set and the widget is updated
            // synchronously.
            views.setImageViewResource(R.id.imageView_stationAvatar,
                    R.drawable.default_station_logo_100);
            updateWidget(con, views);
        }

    }

    /**
     * Targets MusicService with the shared command action, and CMD_NAME selects pause; the resume
     * variant below differs only in that extra.
     */
    private Intent preparePauseIntent(final Context con) {
        final Intent playPauseIntent = new Intent(con, MusicService.class);
        playPauseIntent.setAction("de.calteto.android.ACTION_CMD");
        playPauseIntent.putExtra("CMD_NAME", "CMD_PAUSE");
        return playPauseIntent;
    }

    private Intent prepareResumeIntent(final Context con) {
        final Intent playPauseIntent = new Intent(con, MusicService.class);
        playPauseIntent.setAction("de.calteto.android.ACTION_CMD");
        playPauseIntent.putExtra("CMD_NAME", "CMD_RESUME");
        return playPauseIntent;
    }

    /**
     * Fills the caller's RemoteViews with the idle state instead of creating one. All three tap
     * targets open MainActivity with the same intent flagged is_deep_linking. Codes 0, 1 and 2
     * keep them as three PendingIntents, so FLAG_CANCEL_CURRENT on one does not cancel the others.
     */
    public void setInitViews(final Context con, RemoteViews views) {
        Timber.tag(TAG).d("setInitViews() called with: con = [" + con + "], views = [" + views + "]");
        Intent openMainApp = new Intent(con, MainActivity.class);
        openMainApp.putExtra("is_deep_linking", true);
        views.setOnClickPendingIntent(R.id.ivPlayButton, PendingIntent.getActivity(con,
                PENDING_INTENT_OPEN_MAIN_APP_PLAY_CODE, openMainApp,
                PendingIntent.FLAG_CANCEL_CURRENT));
        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_off);
        views.setImageViewResource(R.id.ivPlayButton, R.drawable.sticky_play_pressed);
        views.setViewVisibility(R.id.relativeLayMediaButtonsIdle, View.VISIBLE);
        views.setViewVisibility(R.id.relativeLayMediaButtonsGreen, View.GONE);
        views.setOnClickPendingIntent(R.id.imageView_widget_logo, PendingIntent.getActivity(con,
                PENDING_INTENT_OPEN_MAIN_APP_LOGO_CODE, openMainApp,
                PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.relativeLayMetadata, PendingIntent.getActivity(con,
                PENDING_INTENT_OPEN_MAIN_APP_METADATA_CONTAINER_CODE,
                openMainApp,
                PendingIntent.FLAG_CANCEL_CURRENT));


        updateWidget(con, views);


    }

    /**
     * Shows the pause button and a playing indicator: the podcast icon when isPodcast is true, the
     * equalizer icon otherwise. Loading, error and both not-playing icons are hidden.
     */
    public void setPlayingStation(final Context con, boolean isPodcast) {
        Timber.tag(TAG).d(
                "updateWidgetPlaying() called with: con = [" + con + "], isPodcast = [" + isPodcast + "]");

        final RemoteViews views =
                new RemoteViews(con.getPackageName(), R.layout.widget);
        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_on);


        views.setOnClickPendingIntent(R.id.ivPlayGreenButton,
                PendingIntent.getService(con, PENDING_INTENT_PLAY__CODE,
                        prepareResumeIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.ivPauseGreenButton,
                PendingIntent.getService(con, PENDING_INTENT_PAUSE_CODE,
                        preparePauseIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));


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
        views.setViewVisibility(R.id.ivErrorButton, View.GONE);


        updateWidget(con, views);

    }

    /**
     * Mirror of the playing state: the play button is shown and isPodcast chooses the not-playing
     * podcast or equalizer icon. Both playing indicators and the error button are hidden.
     */
    public void setStoppedStation(final Context con, boolean isPodcast) {

        Timber.tag(TAG).d(
                "updateWidgetStopped() called with: con = [" + con + "], isPodcast = [" + isPodcast + "]");

        final RemoteViews views =
                new RemoteViews(con.getPackageName(), R.layout.widget);
        views.setImageViewResource(R.id.viewUnderLine, R.drawable.widget_underline_off);


        views.setViewVisibility(R.id.ivPlayGreenButton, View.VISIBLE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);

        views.setOnClickPendingIntent(R.id.ivPlayGreenButton,
                PendingIntent.getService(con, PENDING_INTENT_PLAY__CODE,
                        prepareResumeIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));
        views.setOnClickPendingIntent(R.id.ivPauseGreenButton, PendingIntent
                .getService(con, PENDING_INTENT_PAUSE_CODE,
                        preparePauseIntent(con), PendingIntent.FLAG_CANCEL_CURRENT));

        if (isPodcast) {
            views.setViewVisibility(R.id.ivEqNotPlaying, View.GONE);
            views.setViewVisibility(R.id.ivPodcastNotPlaying, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.ivEqNotPlaying, View.VISIBLE);
            views.setViewVisibility(R.id.ivPodcastNotPlaying, View.GONE);
        }
        views.setViewVisibility(R.id.ivErrorButton, View.GONE);
        views.setViewVisibility(R.id.ivEqPlaying, View.GONE);
        views.setViewVisibility(R.id.ivPodcastPlaying, View.GONE);


        updateWidget(con, views);

    }

    /**
     * Shows the error button and hides the other media buttons; no click intents are attached.
     */
    public void setErrorStation(final Context con) {
        Timber.tag(TAG).d("updateWidgetError() called with: con = [" + con + "]");

        final RemoteViews views =
                new RemoteViews(con.getPackageName(), R.layout.widget);
        views.setViewVisibility(R.id.ivPlayGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivErrorButton, View.VISIBLE);
        views.setViewVisibility(R.id.ivLoadingGreenButton, View.GONE);
        views.setViewVisibility(R.id.progressBarLoading, View.GONE);
        updateWidget(con, views);
    }

    /**
     * Shows the loading button and progress bar while hiding play, pause and error; like the error
     * state, it attaches no click intents.
     */
    public void setLoadingStation(final Context con) {
        Timber.tag(TAG).d("updateWidgetLoading() called with: con = [" + con + "]");

        final RemoteViews views =
                new RemoteViews(con.getPackageName(), R.layout.widget);
        views.setViewVisibility(R.id.ivPlayGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivPauseGreenButton, View.GONE);
        views.setViewVisibility(R.id.ivErrorButton, View.GONE);
        views.setViewVisibility(R.id.ivLoadingGreenButton, View.VISIBLE);
        views.setViewVisibility(R.id.progressBarLoading, View.VISIBLE);

        updateWidget(con, views);
    }

    /**
     * Looks up every placed instance of RadioDeAppWidgetProvider in this package. A null result
     * becomes an empty array, so the update below never receives null.
     */
    private int[] extractWidgetIds(Context context) {
        appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(context.getPackageName(),
                RadioDeAppWidgetProvider.class.getName());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
        if(appWidgetIds == null) return new int[]{};
        return appWidgetIds;
    }

    private void updateWidget(Context context, RemoteViews views) {
        int[] appWidgetIds = extractWidgetIds(context);
        // One call updates all instances with the same views; with no widgets placed the array is
        // empty and nothing is updated.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }


}
