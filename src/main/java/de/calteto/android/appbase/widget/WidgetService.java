/*
 * Receives play and pause commands from the widget and turns them into player actions. onCreate
 * takes playerControls from the application component and launches a ControllerConnection whose
 * callback stores the connected session in player. onStartCommand reads the intent action: play
 * rebuilds one media item from the extras and queues it through PlaybackStarter, and pause pauses
 * the session. onDestroy releases the session. The session arrives through a callback, so a pause
 * that comes before the connection has delivered one finds player null and is ignored.
 */
package de.calteto.android.appbase.widget;

import static unnamed.Log2.logger;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleService;
import androidx.media3.common.MediaItem;

import de.calteto.android.AppApplication;
import de.calteto.android.R;
import de.calteto.android.base.consts.MediaType;

import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AdsHelper;
import unnamed.AppComponent;
import unnamed.ControllerConnection;
import unnamed.CoroutineUtils;
import unnamed.EpisodeRefreshRunner;
import unnamed.MediaItemUtils;
import unnamed.PlayCanceledCallback;
import unnamed.PlaybackStarter;
import unnamed.PlayerSession;
import unnamed.Unreachable;

/**
 * Service to handle all widget-related tasks
 */
public final class WidgetService extends LifecycleService {

    public static final int NONE;

    /**
     * Assigned only by the connection callback in onCreate, so it is null until a session is
     * delivered and again after onDestroy.
     */
    public PlayerSession player;
    public AdsHelper playerControls;

    static {
        NONE = 0;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        Application application = getApplication();
        AppComponent component = ((AppApplication) application).getComponent();
        EpisodeRefreshRunner episodeRepository = (EpisodeRefreshRunner) component.episodeRepositoryProvider.get();

        playerControls = (AdsHelper) component.playerControlsProvider.get();
        // This callback is the only place player gets a value, which is how later pause commands
        // reach the connected session.
        Function1<PlayerSession, Unit> callback = session -> { player = session; return Unit.INSTANCE; };
        CoroutineUtils.launchWithLifecycle(this, new ControllerConnection(this, () -> null, callback));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        logger.info("onDestroy called");
        // Releases only a session that was actually connected, then clears the field so the
        // released session is not used again.
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * This handles Player commands sent from the widget.
     *
     * @param intent Intent description of what the Player should do.
     * @return how the system should continue this service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);

        // A start with no intent or no action does nothing, and START_NOT_STICKY keeps the system
        // from recreating the service for it.
        if (intent == null || intent.getAction() == null) {
            logger.warn("Started with no action - doing nothing");
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();
        logger.info("onStartCommand with: action = [%s], flags = [%s], startId = [%s]", action, flags, startId);

        if (Objects.equals(action, "WIDGET_CLICK_PLAY")) {
            logger.info("executePlay called with: intent = %s", intent);

            final Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return START_NOT_STICKY;
            }

            // Rebuilds the MediaItem from the intent extras; an intent without extras has already
            // been rejected above.
            MediaItem item = MediaItem.fromBundle(bundle, 9);

            @StringRes
            final int actionType;
            // The item's media type picks the label resource: STATION gives playback_station and
            // EPISODE gives playback_episode. An item with no type is logged and dropped.
            MediaType type = MediaItemUtils.getMediaType(item);
            if (type == null) {
                logger.warn("Invalid item: %s", item);
                return START_NOT_STICKY;
            }
            switch (type) {
                case STATION:
                    actionType = R.string.playback_station;
                    break;
                case EPISODE:
                    actionType = R.string.playback_episode;
                    break;
                default:
                    Unreachable.fail();
                    return 0;
            }

            String actionString = getString(actionType);

            // The queue holds only this item and starts at index 0, with the resolved label string
            // and a PlayCanceledCallback built from the same item.
            PlaybackStarter.playQueue(
                    playerControls,
                    null,
                    Collections.singletonList(item),
                    actionString,
                    0,
                    new PlayCanceledCallback(item));
        }
        else if (Objects.equals(action, "WIDGET_CLICK_PAUSE")) {
            logger.info("executePause called");
            if (player != null) {
                player.pause();
            }
        }
        else {
            logger.warn("This action [%s] isn't supported by this service", action);
        }
        // Handled and unsupported actions alike return START_NOT_STICKY, so none of these commands
        // is replayed after the process is killed.
        return START_NOT_STICKY;
    }
}
