package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.MediaItem;

import de.calteto.android.AppApplication;
import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.PermissionType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Coroutine body shared by three jobs chosen by mode: 0 reports a playback error, 1 hands a
 * playables list on, and 2 starts or stops the monitors for a session.
 */
public final class BackgroundSyncTask extends ArityLambda implements Function2 {
    public final byte mode;
    public final AppApplication application;

    public Object argument;

    public BackgroundSyncTask(AppApplication appApplication, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.application = appApplication;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppApplication appApplication = this.application;
        switch (this.mode) {
            case 0:
                BackgroundSyncTask errorTask = new BackgroundSyncTask(appApplication, continuation, (byte) 0);
                errorTask.argument = value;
                return errorTask;
            case 1:
                BackgroundSyncTask playablesTask = new BackgroundSyncTask(appApplication, continuation, (byte) 1);
                playablesTask.argument = value;
                return playablesTask;
            default:
                BackgroundSyncTask sessionTask = new BackgroundSyncTask(appApplication, continuation, (byte) 2);
                sessionTask.argument = value;
                return sessionTask;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuationValue) {
        Continuation continuation = (Continuation) continuationValue;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                PlaybackErrorData playbackErrorData = (PlaybackErrorData) value;
                BackgroundSyncTask errorTask = (BackgroundSyncTask) create(playbackErrorData, continuation);
                errorTask.invokeSuspend(unit);
                return unit;
            case 1:
                BackgroundSyncTask playablesTask = (BackgroundSyncTask) create((List) value, continuation);
                playablesTask.invokeSuspend(unit);
                return unit;
            default:
                Session session = (Session) value;
                BackgroundSyncTask sessionTask = (BackgroundSyncTask) create(session, continuation);
                sessionTask.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.mode;
        Unit unit = Unit.INSTANCE;
        AppApplication appApplication = this.application;
        Object input = this.argument;
        switch (variant) {
            case 0:
                PlaybackErrorData playbackErrorData = (PlaybackErrorData) input;
                // Rethrows the failure if the resumed result is a failure, before any side effect
                // runs.
                ResultUtils.getOrThrow(result);
                Reference reference = appApplication.activityReference;
                BasePlayerActivity basePlayerActivity;
                // Without a visible player activity the error is reported as a notification
                if (reference == null || (basePlayerActivity = (BasePlayerActivity) reference.get()) == null) {
                    // The controller is set after construction, so a missing one fails loudly
                    // rather than dropping the error silently.
                    TelemetryTarget telemetryTarget = appApplication.notificationController;
                    if (telemetryTarget == null) {
                        PayloadUtils.throwUninitialized("notificationController");
                        throw null;
                    }
                    PlaybackErrorReason playbackErrorReason = playbackErrorData.reason;
                    Class<?> cls = NotificationTargets.launcherActivity;
                    PendingIntent pendingIntent = null;
                    if (cls != null) {
                        ArrayList intents = new ArrayList();
                        intents.add(new Intent(appApplication, cls));
                        // The list has just had one intent added, so this branch cannot be taken
                        // in practice.
                        if (intents.isEmpty()) {
                            CoroutineErrors.log("No intents added to TaskStackBuilder; cannot getPendingIntent");
                            return null;
                        } else {
                            Intent[] intentArray = (Intent[]) intents.toArray(new Intent[0]);
                            // Flags are added only on the first intent of the stack, the root
                            // activity.
                            intentArray[0] = new Intent(intentArray[0]).addFlags(268484608);
                            pendingIntent = PendingIntent.getActivities(appApplication, 0, intentArray, 201326592, null);
                        }
                    }
                    Context context = telemetryTarget.context;
                    // Nothing is posted without notification permission, so the error is silently
                    // lost in that case.
                    if (CommercialBase.canPostNotifications(context)) {
                        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "updates");
                        notificationBuilder.notification.icon = R.drawable.ic_notification_small;
                        notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(R.string.notification_playback_error_title));
                        BigTextStyle bigTextStyle = new BigTextStyle((byte) 0);
                        String text;
                        // Ordinals 0, 1 and 2 map to the auth, content and network texts; any
                        // other reason fails, so a new enum constant needs a text here.
                        int ordinal = playbackErrorReason.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2) {
                                    text = context.getString(R.string.notification_playback_error_network);
                                } else {
                                    Unreachable.fail();
                                    return null;
                                }
                            } else {
                                text = context.getString(R.string.notification_playback_error_content);
                            }
                        } else {
                            text = context.getString(R.string.notification_playback_error_auth);
                        }
                        bigTextStyle.bigText = NotificationBuilder.limitCharSequenceLength(text);
                        notificationBuilder.setStyle(bigTextStyle);
                        // Flag 16 makes the notification cancel itself when tapped.
                        notificationBuilder.setFlag(16, true);
                        notificationBuilder.contentIntent = pendingIntent;
                        NotificationManager notificationManager = (NotificationManager) telemetryTarget.notificationManager.getValue();
                        Notification build = notificationBuilder.build();
                        build.getClass();
                        // The fixed id 512 means a later error replaces the earlier notification
                        // instead of stacking.
                        notificationManager.notify(512, build);
                    }
                } else {
                    // With an activity visible: reason 0 prompts a replay by media type, reason 1
                    // asks about a Wi-Fi-only stream, and reason 2 does nothing on purpose.
                    int reasonOrdinal = playbackErrorData.reason.ordinal();
                    if (reasonOrdinal == 0) {
                        MediaItem mediaItem = playbackErrorData.mediaItem;
                        mediaItem.getClass();
                        basePlayerActivity.handleAction(MediaItemUtils.getMediaType(mediaItem) == MediaType.STATION ? ActionType.PLAY_STATION : ActionType.PLAY_EPISODE);
                    } else if (reasonOrdinal == 1) {
                        int dialogFlags = UiConstants.DIALOG_FLAGS;
                        String message = basePlayerActivity.getString(R.string.dialog_message_play_wifi_only_stream);
                        String title = basePlayerActivity.getString(R.string.dialog_title_play_wifi_only_stream);
                        DialogAction action = new DialogAction(Objects.requireNonNull(basePlayerActivity.getString(R.string.dialog_action_always_play)), false, 2, null);
                        DialogAction dialogAction = new DialogAction(Objects.requireNonNull(basePlayerActivity.getString(R.string.dialog_action_wlan_instead)), false, 2, null);
                        DialogUtils.showDialogFromActivity(basePlayerActivity, SimpleDialogType.WIFI_STREAM, title, message, action, dialogAction);
                    } else if (reasonOrdinal != 2) {
                        Unreachable.fail();
                        return null;
                    }
                }
                return unit;
            case 1:
                List list = (List) input;
                ResultUtils.getOrThrow(result);
                // A null list is skipped; an empty list is still passed on to the repository.
                if (list != null) {
                    Provider provider = appApplication.playableDomain;
                    if (provider == null) {
                        PayloadUtils.throwUninitialized("playableDomain");
                        throw null;
                    }
                    FavoriteStationsRepository favoriteStationsRepository = (FavoriteStationsRepository) provider.get();
                    favoriteStationsRepository.getClass();
                    // The write is launched on the repository's own scope, so it outlives this
                    // task.
                    CoroutineLauncher.launch(favoriteStationsRepository.scope, null, null, new ActionCoroutine2(favoriteStationsRepository, list, null, (byte) 28), 3);
                }
                return unit;
            default:
                Session session = (Session) input;
                ResultUtils.getOrThrow(result);
                // Starting order is favorites then recents, and stopping is the reverse; both
                // providers must be set, or the call throws midway with one monitor already
                // changed.
                if (session.hasPermission(PermissionType.CROSS_DEVICE_SYNC)) {
                    Provider favoritesProvider = appApplication.favoritesMonitor;
                    if (favoritesProvider != null) {
                        ((FavoriteSyncTask) favoritesProvider.get()).start();
                        Provider recentsProvider = appApplication.recentsMonitor;
                        if (recentsProvider != null) {
                            ((EpisodeRepository) recentsProvider.get()).start();
                        } else {
                            PayloadUtils.throwUninitialized("recentsMonitor");
                            throw null;
                        }
                    } else {
                        PayloadUtils.throwUninitialized("favoritesMonitor");
                        throw null;
                    }
                } else {
                    Provider recentsProvider = appApplication.recentsMonitor;
                    if (recentsProvider != null) {
                        ((EpisodeRepository) recentsProvider.get()).stop();
                        Provider favoritesProvider = appApplication.favoritesMonitor;
                        if (favoritesProvider != null) {
                            ((FavoriteSyncTask) favoritesProvider.get()).stop();
                        } else {
                            PayloadUtils.throwUninitialized("favoritesMonitor");
                            throw null;
                        }
                    } else {
                        PayloadUtils.throwUninitialized("recentsMonitor");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
