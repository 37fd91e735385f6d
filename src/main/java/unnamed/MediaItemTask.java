/*
 * Extends media3's default media notification provider with a fixed notification ID and channel,
 * and manages the app's notification channels. The first read of channelStore runs
 * recreateChannels once. On API 26 and up, that call deletes any channels with the IDs "episodes"
 * and "playback", then creates a channel for each ChannelSpec that is always shown, or for every
 * spec when debug mode is on. showDebugNotification reads channelStore, so posting a debug
 * notification also triggers this setup the first time.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.media3.session.DefaultMediaNotificationProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaItemTask extends DefaultMediaNotificationProvider
{
    public final Context context;
    public final DebugModeAware settings;
    /**
     * Kotlin's lazy runs the initializer on the first getValue call and returns the cached manager
     * on later calls.
     */
    public final Lazy<NotificationManager> channelStore;

    public MediaItemTask(final Context context, final DebugModeAware settings) {
        // Every session gets the same DEFAULT_NOTIFICATION_ID, and the channel name comes from a
        // string resource.
        super(context, session -> DEFAULT_NOTIFICATION_ID, DEFAULT_CHANNEL_ID, 2132017404);
        this.context = context;
        this.settings = settings;
        this.channelStore = LazyKt.lazy(() -> recreateChannels(this));
    }
    
    public static final NotificationManager recreateChannels(final MediaItemTask mediaItemTask) {
        final Context context = mediaItemTask.context;
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
        // Notification channels need API 26. On older versions the manager is returned without
        // changes.
        if (Build.VERSION.SDK_INT >= 26) {
            Log2.logger.debug("cleanup called");

            Object episodesChannel = null;
            // A channel is deleted only when one with exactly this ID is found.
            for (final Object channel : notificationManager.getNotificationChannels()) {
                if (PayloadUtils.objectsEqual(((NotificationChannel) channel).getId(), "episodes")) {
                    episodesChannel = channel;
                    break;
                }
            }
            final NotificationChannel episodes = (NotificationChannel) episodesChannel;
            if (episodes != null) {
                notificationManager.deleteNotificationChannel(episodes.getId());
            }

            Object playbackChannel = null;
            // The channel list is read again after the first deletion, so it reflects the current
            // set of channels.
            for (final Object channel : notificationManager.getNotificationChannels()) {
                if (PayloadUtils.objectsEqual(((NotificationChannel) channel).getId(), "playback")) {
                    playbackChannel = channel;
                    break;
                }
            }
            final NotificationChannel playback = (NotificationChannel) playbackChannel;
            if (playback != null) {
                notificationManager.deleteNotificationChannel(playback.getId());
            }

            Log2.logger.debug("createChannels called");
            final DebugModeAware settings = mediaItemTask.settings;

            // debug-only channels are created only in debug mode
            final ArrayList<ChannelSpec> specs = new ArrayList<>();
            final Iterator iterator = ChannelSpec.all.iterator();
            while (iterator.hasNext()) {
                final ChannelSpec channelSpec = (ChannelSpec)iterator.next();
                if (!channelSpec.alwaysShown && !settings.isDebugMode()) {
                    continue;
                }
                specs.add(channelSpec);
            }

            final ArrayList<NotificationChannel> channels = new ArrayList<>(specs.size());
            for (final ChannelSpec channelSpec : specs) {
                final String id = channelSpec.id;
                final String string = context.getString(channelSpec.nameRes);
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Each channel's name and
                // description come from the spec's string resources.
                final NotificationChannel notificationChannel = new NotificationChannel(id, string, 3);
                notificationChannel.setDescription(context.getString(channelSpec.descriptionRes));
                channels.add(notificationChannel);
            }
            notificationManager.createNotificationChannels(channels);
            return notificationManager;
        }
        return notificationManager;
    }

    /** Shows the text on the debug channel (debug mode only creates it), one notification a text. */
    public final void showDebugNotification(final String text) {
        // Reading channelStore here makes sure the channels are set up before anything is posted.
        final NotificationManager notificationManager = channelStore.getValue();
        final android.app.Notification notification = new android.app.Notification.Builder(context, ChannelSpec.DEBUG.id)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Debug")
                .setContentText(text)
                .setStyle(new android.app.Notification.BigTextStyle().bigText(text))
                .build();
        // Different texts with equal hash codes share an ID, so the later one replaces the earlier
        // notification.
        notificationManager.notify(text.hashCode(), notification);
    }
}
