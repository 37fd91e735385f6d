/*
 * Wraps the system notification manager for one context. It also keeps two process-wide caches
 * shared by all instances, each under its own lock: the set of packages with enabled notification
 * listeners, and a side-channel manager created on first use. notifyWithSideChannel posts a
 * notification either directly or through that manager. getNotificationChannels returns one entry
 * per channel on API 26 and above.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NotificationHelper {

    public static final Object enabledListenersLock = new Object();
    public static HashSet<String> enabledListeners = new HashSet<>();
    public static String lastEnabledListeners;
    public static final Object sideChannelLock = new Object();
    public static SideChannelManager sideChannelManager;
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public static Set getEnabledListenerPackages(Context context) {
        int i = 0;
        // The setting is treated as a colon-separated list of flattened component names.
        String listeners = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        synchronized (enabledListenersLock) {
            // Parsing is redone only when the raw string differs from the last one parsed. A null
            // setting leaves the previous set in place, and that set starts out empty.
            if (listeners != null) {
                if (!listeners.equals(lastEnabledListeners)) {
                    // A limit of -1 keeps trailing empty pieces. Those, and any other unparsable
                    // pieces, make unflattenFromString return null and are skipped. For example,
                    // com.a/.L:com.b/.M yields {com.a, com.b}.
                    String[] components = listeners.split(":", -1);
                    // A new set is assigned instead of clearing the old one, so a set returned
                    // earlier keeps its old contents.
                    NotificationHelper.enabledListeners = new HashSet(components.length);
                    String[] arr$ = components;
                    int len$ = arr$.length;
                    while (i < len$) {
                        String component = arr$[i];
                        ComponentName componentName = ComponentName.unflattenFromString(component);
                        if (componentName != null) {
                            NotificationHelper.enabledListeners.add(componentName.getPackageName());
                        }
                        i++;
                    }
                    NotificationHelper.lastEnabledListeners = listeners;
                }
            }
            // The cached set itself is returned, not a copy, so changes made by a caller also
            // change the cache.
            return NotificationHelper.enabledListeners;
        }
    }

    public final List getNotificationChannels() {
        List<MediaControllerCallback> channels = Collections.EMPTY_LIST;
        List list2 = Collections.EMPTY_LIST;
        // Below API 26 the list stays empty, and an empty list is returned.
        if (Build.VERSION.SDK_INT >= 26) {
            list2 = this.notificationManager.getNotificationChannels();
        }
        if (!list2.isEmpty()) {
            int size = list2.size();
            channels = new ArrayList<>(size);
            for (Object next18 : list2) {
                NotificationChannel notificationChannel = ErrorReporter.toChannel(next18);
                String id = notificationChannel.getId();
                notificationChannel.getImportance();
                MediaControllerCallback channelEntry = new MediaControllerCallback((byte) 7);
                Uri uriNotificationSound = Settings.System.DEFAULT_NOTIFICATION_URI;
                id.getClass();
                AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                notificationChannel.getName();
                notificationChannel.getDescription();
                notificationChannel.getGroup();
                notificationChannel.canShowBadge();
                notificationChannel.getSound();
                notificationChannel.getAudioAttributes();
                notificationChannel.shouldShowLights();
                notificationChannel.getLightColor();
                notificationChannel.shouldVibrate();
                notificationChannel.getVibrationPattern();
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30Helper.getParentChannelId(notificationChannel);
                    Api30Helper.getConversationId(notificationChannel);
                }
                notificationChannel.canBypassDnd();
                notificationChannel.getLockscreenVisibility();
                if (Build.VERSION.SDK_INT >= 29) {
                    Api29Helper.canBubble(notificationChannel);
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30Helper.isImportantConversation(notificationChannel);
                }
                // Each channel adds one entry, in the order the manager lists the channels.
                channels.add(channelEntry);
            }
        }
        return channels;
    }

    public final void notifyWithSideChannel(String tag, int id, Notification notification) {
        BaseBundle extras = notification.extras;
        // When the extras set android.support.useSideChannel, the notification goes to the
        // side-channel manager as a task and any local notification with this tag and id is
        // cancelled. Otherwise it is posted directly.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyTask task =
                    new NotifyTask(this.context.getPackageName(), id, tag, notification);
            synchronized (sideChannelLock) {
                // The manager is created once, from the application context rather than this
                // helper's context. The lock keeps concurrent callers from creating two managers.
                if (sideChannelManager == null) {
                    sideChannelManager = new SideChannelManager(this.context.getApplicationContext());
                }
                // The task travels as message what 0 to the manager's handler, which processes it
                // on that handler's thread.
                sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // The cancel runs after the task has been queued.
            notificationManager.cancel(tag, id);
        } else {
            notificationManager.notify(tag, id, notification);
        }
    }
}
