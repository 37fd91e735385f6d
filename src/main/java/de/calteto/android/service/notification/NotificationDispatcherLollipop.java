/*
 * Posts media-style notifications with the framework Notification.Builder on API 21 and later: a
 * player notification for the current station or podcast under id 1, and an ad notification under
 * id 2. Each path cancels the other id before posting. Each path builds the notification and then
 * either hands it to a NotificationTarget, which Glide fills with the logo bitmap before posting,
 * or posts it at once with a bundled fallback large icon when the logo url is null or empty. The
 * latest target is kept in mAvatarImageTarget.
 */
package de.calteto.android.service.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import de.calteto.android.service.PlayerServiceIntentHelper;

@TargetApi(21)
public class NotificationDispatcherLollipop extends NotificationDispatcher {
    private static final String TAG = NotificationDispatcherLollipop.class.getSimpleName();

    /**
     * Target created by the most recent call to either notify method; each call replaces it with a
     * new one.
     */
    private Target mAvatarImageTarget;

    public NotificationDispatcherLollipop(final Context context) {
        super(context);
    }

    @Override
    public final void notify$427d71e4(final NotificationManager notificationManager,
                                      final StatusBarNotifier.StatusBarInfo statusBarInfo) {
        // Tags the pause/resume, resume and stop intents with the notification as event source;
        // clickExtras below carry the same tag for prev and next.
        Bundle extras = new Bundle();
        extras.putString("eventSource", "Notification");

        // Removes the ad notification (id 2) so it does not remain next to the player
        // notification.
        notificationManager.cancel(2);

        // When mIsActionPlay is true the button resumes playback, so the notification may be
        // swiped away; otherwise it is ongoing and cannot be dismissed.
        Notification.Builder builder = new Notification.Builder(mContext)
                .setSmallIcon(2130837851)
                .setOnlyAlertOnce(true)
                .setOngoing(!statusBarInfo.mIsActionPlay)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(makeActivityLauncherPendingIntent(mContext,
                        statusBarInfo.mStation.getId(), statusBarInfo.mStation.isPodcast()))
                .setShowWhen(false)
                .setColor(-16777216)
                .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0)
                        .setMediaSession(null))
                .setContentTitle(statusBarInfo.mStation.getName())
                .setContentText(statusBarInfo.mCurrentSong);

        // Podcasts get three actions added in the order prev, play/pause, next, which gives them
        // indices 0, 1 and 2. The compact view shows only index 2, the next button.
        if (statusBarInfo.mIsPodcast) {
            // Inactive prev or next buttons get this broadcast, so tapping them sends an intent
            // with action "DoNothing" instead of a player command.
            PendingIntent doNothing = PendingIntent.getBroadcast(mContext, 0,
                    new Intent("DoNothing"), 0);

            builder.setStyle(new Notification.MediaStyle()
                    .setShowActionsInCompactView(2)
                    .setMediaSession(null));

            builder.setCategory(Notification.CATEGORY_TRANSPORT);

            // The icon for each of prev and next is chosen from a pair by its active flag, so a
            // disabled button still appears but with the other drawable.
            int previousIcon = statusBarInfo.isPrevActive ? 2130837783
                    : 2130837782;
            int nextIcon = statusBarInfo.isNextActive ? 2130837853
                    : 2130837852;
            //"Prev"
            Bundle clickExtras = new Bundle();
            clickExtras.putString("eventSource","Notification");
            builder.addAction(previousIcon, null,
                    statusBarInfo.isPrevActive ? makePlayerActionPendingIntent(mContext,
                            PlayerServiceIntentHelper.createPreviousIntent(mContext, clickExtras)) : doNothing);
            //"Play/Pause"
            int actionIcon = statusBarInfo.mIsActionPlay ? 2130837909
                    : 2130837907;
            // For podcasts the middle button always sends the pause-or-resume intent; only its
            // icon follows mIsActionPlay.
            builder.addAction(actionIcon, null,
                    makePlayerActionPendingIntent(mContext, PlayerServiceIntentHelper.createPauseOrResumeIntent(mContext, extras)));
            //"Next"
            builder.addAction(nextIcon, null,
                    statusBarInfo.isNextActive ? makePlayerActionPendingIntent(mContext,
                            PlayerServiceIntentHelper.createNextIntent(mContext, clickExtras)) : doNothing);

        } else {
            // Streams get one action at index 0, shown in the compact view. It resumes when
            // mIsActionPlay is true and stops otherwise.
            int actionIcon = statusBarInfo.mIsActionPlay ? 2130837909
                    : 2130837907;

            builder.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0)
                    .setMediaSession(null));
            //"Play/Pause"
            builder.addAction(actionIcon, null,
                    makePlayerActionPendingIntent(mContext, statusBarInfo.mIsActionPlay ? PlayerServiceIntentHelper.createResumeIntent(mContext, extras)
                            : PlayerServiceIntentHelper.createStopIntent(mContext, extras)));
        }

        // This instance is posted only on the no-logo path below; the target receives the result
        // of a second build() call.
        Notification notification = builder.build();

        // Once the logo arrives or fails to load, the target posts under id 1, so the player
        // notification shows only after Glide calls back.
        mAvatarImageTarget = new NotificationTarget(mContext, notificationManager,
                builder.build(), 1);

        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the fallback
        // path.
        final String url = statusBarInfo.mStation.getLogoMedium();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).asBitmap().into(mAvatarImageTarget);
        } else {
            // Without a logo url the bundled drawable becomes the large icon and the notification
            // is posted right away.
            notification.largeIcon = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), 2130837686);
            notificationManager.notify(1, notification);
        }
    }


    @Override
    public final void notifyAdIsPlaying$1034fb0d(final NotificationManager notificationManager,
                                  final String stationName, final String radioText,
                                  final String url) {
        // Hide the player notification while the ad is shown
        notificationManager.cancel(1);

        // The search for a space starts 10 characters before the middle, so the text splits into
        // two lines of about equal length. For example "Buy now at the store" (length 20) searches
        // from 0 and splits at index 3 into "Buy" and "now at the store". For texts shorter than
        // 20 the start is negative, and indexOf treats a negative start as 0. radioText must not
        // be null.
        int splitPosition = radioText.indexOf(" ", radioText.length() / 2 - 10);
        // Text without a space to split at is shown as a single line
        String contentText = splitPosition >= 0 ? radioText.substring(0, splitPosition) : radioText;
        // The remainder after the space becomes the sub text; with no space it is null and no
        // third line is shown.
        String subText = splitPosition >= 0 ? radioText.substring(splitPosition + 1, radioText.length()) : null;
        // The ad notification is always ongoing and has no actions or content intent.
        Notification notification = new Notification.Builder(mContext)
                .setSmallIcon(2130837851)
                .setOnlyAlertOnce(true)
                .setContentTitle(stationName)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setColor(-16777216)
                .setContentText(contentText)
                .setSubText(subText)
                .setStyle(new Notification.MediaStyle())
                .setOngoing(true)
                .build();

        // This target posts under id 2, so a late logo load updates the ad notification and not
        // the player one.
        mAvatarImageTarget = new NotificationTarget(mContext, notificationManager, notification, 2);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).asBitmap().into(mAvatarImageTarget);
        } else {
            notification.largeIcon = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), 2130837686);
            notificationManager.notify(2, notification);
        }
    }

    /**
     * Glide target that sets the loaded bitmap as the large icon of the notification it was given
     * and posts that notification under the given id. It posts on both success and failure, so the
     * notification always appears once the load ends.
     */
    protected static final class NotificationTarget extends SimpleTarget {
        private final Context mContext;
        private final Notification mNotification;
        private final int mIdentifier;
        private final NotificationManager mNotificationManager;

        NotificationTarget(final Context context, final NotificationManager notificationManager,
                           final Notification notification,
                           final int id) {
            mContext = context;
            mNotificationManager = notificationManager;
            mNotification = notification;
            mIdentifier = id;
        }


        @Override
        public final void onResourceReady(final Object resource, final GlideAnimation glideAnimation) {
            // A recycled bitmap can no longer be drawn, so the bundled drawable is used instead.
            if (!((Bitmap) resource).isRecycled()) {
                mNotification.largeIcon = (Bitmap) resource;
            } else {
                mNotification.largeIcon = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), 2130837686);
            }
            // Posting with an id already in use replaces the notification shown under it.
            mNotificationManager.notify(mIdentifier, mNotification);
        }

        @Override
        public final void onLoadFailed(final Exception e, final Drawable errorDrawable) {
            // Failures still post, with the bundled drawable as large icon.
            super.onLoadFailed(e, errorDrawable);
            mNotification.largeIcon = BitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                    2130837686);
            mNotificationManager.notify(mIdentifier, mNotification);
        }
    }
}
