/*
 * Base for the classes that post the player notification and the ad notification. It holds the
 * context that subclasses use, and it builds the PendingIntents they attach. Subclasses put the
 * two abstract methods into practice, and both helpers are static, so subclasses call them with
 * mContext.
 */
package de.calteto.android.service.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import de.calteto.android.activity.DetailsActivity;

public abstract class NotificationDispatcher {

    /**
     * Context given at construction, used by subclasses for builders, resources, Glide and
     * intents.
     */
    protected final Context mContext;

    public NotificationDispatcher(final Context context) {
        this.mContext = context;
    }

    public abstract void notify$427d71e4(final NotificationManager notificationManager,
                                final StatusBarNotifier.StatusBarInfo statusBarInfo);

    public abstract void notifyAdIsPlaying$1034fb0d(final NotificationManager notificationManager,
                                           final String stationName, final String radioText,
                                           final String logoUrl);

    /**
     * The task stack puts DetailsActivity's declared parent activities beneath it, so Back from
     * the opened screen goes up through them. Every call uses request code 0 with
     * FLAG_UPDATE_CURRENT, so the system keeps one PendingIntent and each call overwrites its
     * station_id and is_podcast extras with the latest values.
     */
    protected static PendingIntent makeActivityLauncherPendingIntent(final Context context, long stationId, boolean isPodcast) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("station_id", stationId);
        intent.putExtra("is_podcast", isPodcast);

        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                .addParentStack(DetailsActivity.class)
                .addNextIntent(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    /**
     * Every call uses request code 1 with FLAG_UPDATE_CURRENT. Intents that match under
     * Intent.filterEquals (same action, component and data, ignoring extras) resolve to one shared
     * PendingIntent whose extras the last call replaces.
     */
    protected static PendingIntent makePlayerActionPendingIntent(final Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

}
