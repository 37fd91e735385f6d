/*
 * Posts the same two notifications on older platforms using NotificationCompat and one custom
 * RemoteViews layout: the player notification under id 1 and the ad notification under id 2, each
 * cancelling the other first. Texts, button icons and click intents are set on the RemoteViews
 * before the notification is built. Glide then loads the logo at 100x100 into an anonymous target.
 * That target sets the icon view on the same RemoteViews object and posts the notification, or the
 * notification is posted at once with the bundled icon when there is no url. The ad path reuses
 * the player layout, hides the player views and shows the ad text.
 */
package de.calteto.android.service.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import de.calteto.android.R;
import de.calteto.android.service.PlayerServiceIntentHelper;

public class NotificationDispatcherPreLollipop extends NotificationDispatcher {
    private static final String TAG = NotificationDispatcherPreLollipop.class.getSimpleName();


    public NotificationDispatcherPreLollipop(final Context context) {
        super(context);
    }

    @Override
    public final void notify$427d71e4(final NotificationManager notificationManager,
                                      final StatusBarNotifier.StatusBarInfo statusBarInfo) {
        // Removes the ad notification (id 2) before the player notification is shown.
        notificationManager.cancel(2);

        // Same dismiss rule as on newer platforms: swipeable only when mIsActionPlay is true.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(2130837851)
                .setOngoing(!statusBarInfo.mIsActionPlay)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setColor(-16777216)
                .setContentIntent(makeActivityLauncherPendingIntent(mContext,
                        statusBarInfo.mStation.getId(), statusBarInfo.mStation.isPodcast()));

        // The current-song view is hidden when the song text is null or empty, so the station name
        // stands alone.
        final RemoteViews contentView = new RemoteViews(mContext.getPackageName(), 2130903182);
        contentView.setTextViewText(R.id.notification_station_name, statusBarInfo.mStation
                .getName());
        contentView.setViewVisibility(R.id.notification_current_song, !TextUtils.isEmpty(statusBarInfo.mCurrentSong) ?
                View.VISIBLE : View.GONE);
        contentView.setTextViewText(R.id.notification_current_song, statusBarInfo.mCurrentSong);

        // One Bundle tags every button intent below with the notification as event source.
        Bundle extras = new Bundle();
        extras.putString("eventSource", "Notification");

        // Prev and next are set up only for podcasts; their icons follow the active flags.
        // Inactive buttons get a bare "DoNothing" intent, wrapped by makePlayerActionPendingIntent
        // like the player commands.
        if (statusBarInfo.mIsPodcast) {
            Intent doNothing = new Intent("DoNothing");
            //"Prev"
            contentView.setImageViewResource(R.id.notification_prev,
                    statusBarInfo.isPrevActive ? 2130837783
                            : 2130837782);
            contentView.setViewVisibility(2131624399, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.notification_prev,
                    makePlayerActionPendingIntent(mContext,
                            statusBarInfo.isPrevActive ?
                                    PlayerServiceIntentHelper.createPreviousIntent(mContext, extras) :
                                    doNothing));
            //"Next"
            contentView.setImageViewResource(R.id.notification_next,
                    statusBarInfo.isNextActive ? 2130837853
                            : 2130837852);
            contentView.setViewVisibility(2131624403, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.notification_next,
                    makePlayerActionPendingIntent(mContext,
                            statusBarInfo.isNextActive ? PlayerServiceIntentHelper.createNextIntent(mContext, extras) :
                                    doNothing));
        }
        //"Play/Pause"
        contentView.setImageViewResource(R.id.notification_action,
                statusBarInfo.mIsActionPlay ? 2130837909
                        : 2130837907);
        contentView.setOnClickPendingIntent(R.id.notification_action,
                makePlayerActionPendingIntent(mContext,
                        PlayerServiceIntentHelper.createPauseOrResumeIntent(mContext, extras)));

        builder.setContent(contentView);
        // The notification is built before the logo is known; the callbacks below change
        // contentView and then post this object.
        final Notification notification = builder.build();

        final String url = statusBarInfo.mStation.getLogoMedium();
        if (!TextUtils.isEmpty(url)) {
            // The url is read again through getLogoMedium, and the load is sized to 100x100 with
            // the bundled drawable as error image.
            Glide.with(mContext).load(statusBarInfo.mStation.getLogoMedium()).asBitmap()
                    .error(2130837686)
                    .into(new SimpleTarget(100, 100) {
                        @Override
                        public final void onResourceReady(final Object resource, final
                        GlideAnimation glideAnimation) {
                            // A recycled bitmap can't be drawn, so the bundled drawable is shown.
                            if (!((Bitmap) resource).isRecycled()) {
                                contentView.setImageViewBitmap(R.id.notification_icon,
                                        (Bitmap) resource);
                            } else {
                                contentView.setImageViewResource(R.id.notification_icon,
                                        2130837686);
                            }
                            // Posting under id 1 replaces any player notification already shown.
                            notificationManager.notify(1,
                                    notification);
                        }

                        @Override
                        public final void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                            // Failure still sets the fallback icon and posts, so the notification
                            // is never left unposted.
                            super.onLoadFailed(e, errorDrawable);
                            contentView.setImageViewResource(R.id.notification_icon,
                                    2130837686);
                            notificationManager.notify(1,
                                    notification);
                        }
                    });
        } else {
            // A null or empty url skips Glide and posts at once with the bundled icon.
            contentView.setImageViewResource(R.id.notification_icon,
                    2130837686);
            notificationManager.notify(1,
                    notification);
        }
    }

    @Override
    public final void notifyAdIsPlaying$1034fb0d(final NotificationManager notificationManager,
                                  final String stationName, final String radioText,
                                  final String logoUrl) {
        // Hide the player notification while the ad is shown
        notificationManager.cancel(1);

        // The ad notification is always ongoing and has no content intent or buttons.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(2130837851)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false);

        // Reuses the player layout: the ad text view is shown, and the current-song view and two
        // more views by raw id are hidden.
        final RemoteViews contentView = new RemoteViews(mContext.getPackageName(), 2130903182);
        contentView.setTextViewText(R.id.notification_station_name, stationName);
        contentView.setViewVisibility(R.id.notification_ad_text, View.VISIBLE);
        contentView.setViewVisibility(2131624401, View.GONE);
        contentView.setViewVisibility(2131624226, View.GONE);
        contentView.setViewVisibility(R.id.notification_current_song, View.GONE);
        contentView.setTextViewText(R.id.notification_ad_text, radioText);

        builder.setContent(contentView);
        final Notification notification = builder.build();
        // Same flow as the player path but posting under id 2, so the logo update never touches
        // the player notification.
        if (!TextUtils.isEmpty(logoUrl)) {

            Glide.with(mContext).load(logoUrl).asBitmap()
                    .error(2130837686)
                    .into(new SimpleTarget(100, 100) {
                        @Override
                        public final void onResourceReady(final Object resource, final GlideAnimation glideAnimation) {
                            if (!((Bitmap) resource).isRecycled()) {
                                contentView.setImageViewBitmap(R.id.notification_icon,
                                        (Bitmap) resource);
                            } else {
                                contentView.setImageViewResource(R.id.notification_icon,
                                        2130837686);
                            }
                            // Posting under id 2 replaces any ad notification already shown.
                            notificationManager.notify(2,
                                    notification);
                        }

                        @Override
                        public final void onLoadFailed(final Exception e, final Drawable errorDrawable) {
                            // On failure the fallback icon is set and the ad notification is still
                            // posted.
                            super.onLoadFailed(e, errorDrawable);
                            contentView.setImageViewResource(R.id.notification_icon,
                                    2130837686);
                            notificationManager.notify(2,
                                    notification);
                        }
                    });
        } else {
            // No logo url: bundled icon, posted immediately under id 2.
            contentView.setImageViewResource(R.id.notification_icon,
                    2130837686);
            notificationManager.notify(2,
                    notification);
        }
    }
}
