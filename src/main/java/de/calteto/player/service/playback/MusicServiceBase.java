/*
 * Runs the media-browser service that owns the media session. onCreate wires a MusicProvider, a
 * QueueManager, a LocalPlayback and a PlaybackManager together, publishes the session token and
 * subscribes to the ad and error LiveData streams. Start intents become PlaybackManager requests,
 * and PlaybackManager reports back through the PlaybackServiceCallback methods, which update the
 * session, the widget hooks and the preferences. A DelayedStopHandler stops the service 30 seconds
 * after a start command or a playback stop unless the playback is still playing. The last playback
 * state and the station start time live in static fields, so other code can read them without a
 * service reference, while subclasses supply casting, notification and session-intent behaviour.
 */
package de.calteto.player.service.playback;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.media.MediaRouter;

import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.player.PackageValidator;
import de.calteto.player.Prefs;
import de.calteto.player.ads.AdKind;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.model.SimplePlayable;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdCompleteEvent;
import de.calteto.player.event.ads.AdEvent;
import de.calteto.player.event.ads.AdLoadingEvent;
import de.calteto.player.event.ads.AdPlayingEvent;
import de.calteto.player.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.service.RadioDeServerMetadataReporter;
import de.calteto.player.service.SerialExecutor;
import de.calteto.player.service.playback.helpers.CarHelper;
import de.calteto.player.service.playback.helpers.MediaMetadataBuilder;
import de.calteto.player.service.playback.interfaces.WidgetListener;
import de.calteto.player.service.playback.managers.PlaybackManager;
import de.calteto.player.service.playback.managers.QueueManager;
import de.calteto.player.service.playback.model.MusicProvider;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.StreamUtils;
import de.calteto.player.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public abstract class MusicServiceBase extends MediaBrowserServiceCompat implements PlaybackManager.PlaybackServiceCallback,
        WidgetListener
{

    private static final String TAG = "MusicServiceBase";
    /**
     * Static copy of the session token for callers without a binder; it is set in onCreate and is
     * null before that.
     */
    private static MediaSessionCompat.Token sSessionToken;
    protected MediaSessionCompat mMediaSession;
    /**
     * Last state code passed to onPlaybackStateUpdated, shared by all instances and read by
     * getLastPlaybackState and isPlaying; it starts at 0, which equals STATE_NONE.
     */
    private static int sLastPlaybackState;
    /**
     * Wall-clock millis of the last STATE_PLAYING; 0 means no interval is open.
     */
    private static long sCurrentStationStartTime;
    private PackageValidator mPackageValidator;
    protected MusicProvider mMusicProvider;
    protected PlaybackManager mPlaybackManager;
    protected Bundle mSessionExtras;
    private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
    protected MediaRouter mMediaRouter;
    @Inject protected AccengageManager mAcceManager;
    /**
     * Serial wrapper over a one-thread pool, handed to LocalPlayback for command requests.
     */
    protected Executor mCommandRequestExecutor;
    /**
     * Set when the task is removed and cleared again by the next onStartCommand.
     */
    protected boolean mOnTaskRemovedCalled = false;

    @Inject protected ExoPlayerRadioDePlayer player;
    @Inject protected RadioDeServerMetadataReporter mRadioDeRadioDeServerMetadataReporter;
    @Inject protected Prefs mPrefs;
    @Inject RadioDeApi mApi;
    @Inject protected ErrorNotifier errorNotifier;
    @Inject LiveData<AdEvent> adEventsLiveDataStream;
    @Inject LiveData<ErrorEvent> errorEventLiveData;

    @Inject protected PlayLoggerTracker playLoggerTracker;

    @Override
    public IBinder onBind(final Intent intent)
    {
        Timber.tag(TAG).d("onBind() called with: intent = [" + intent + "]");
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(final Intent intent)
    {
        Timber.tag(TAG).d("onUnbind() called with: intent = [" + intent + "]");
        return super.onUnbind(intent);
    }

    /**
     * Observers are held in fields so that onDestroy can remove the same instances it registered.
     */
    private final Observer<AdEvent> adEventsObserver = adEvent -> handleAdEvent(adEvent);

    private final Observer<ErrorEvent> errorEventObserver = errorEvent -> handleErrorEvent(errorEvent);

    /**
     * Dispatches on the runtime type; any other AdEvent subtype is ignored.
     */
    private void handleAdEvent(final AdEvent adEvent)
    {
        if(adEvent instanceof AdLoadingEvent)
        {
            Timber.tag(TAG).d("adEventsObserver got a new event->%s", adEvent);
            handleAdLoadingEvent();
        }
        else if(adEvent instanceof AdPlayingEvent)
        {
            handleAdPlayingEvent((AdPlayingEvent) adEvent);
        }
        else if(adEvent instanceof AdCompleteEvent)
        {
            handleAdCompletionEvent((AdCompleteEvent) adEvent);
        }
    }

    private void handleAdLoadingEvent()
    {

    }

    private void handleAdCompletionEvent(final AdCompleteEvent adEvent)
    {
        Timber.tag(TAG).i("handleAdCompleteEvent() - cleanup UI post ads");
        notificationSetPlayingAd(false);
    }

    private void handleAdPlayingEvent(final AdPlayingEvent adEvent)
    {
        Timber.tag(TAG).i("handleAdPlayingEvent() - prepared UI for ads");
        // Only video, audio-display and interstitial ads put the notification into ad mode and
        // start it with id 1; other kinds leave it unchanged.
        if(adEvent.mAdKind.equals(AdKind.VIDEO) ||
                adEvent.mAdKind.equals(AdKind.AUDIO_DISPLAY) ||
                adEvent.mAdKind.equals(AdKind.INTERSTITIAL))
        {
            notificationSetPlayingAd(true);
            notificationStart(1);
        }
    }

    public static MediaSessionCompat.Token getMediaSessionToken()
    {
        return sSessionToken;
    }

    /**
     * Order matters here: the executor must exist before LocalPlayback receives it, and
     * PlaybackManager must exist before its session callback is installed. The injected fields
     * (player, prefs, LiveData streams and others) are read here, so they must already be set.
     */
    @Override
    public void onCreate()
    {
        Timber.tag(TAG).d("onCreate() MusicServiceBase");
        super.onCreate();

        initializeRequestExecutor();

        mMusicProvider = new MusicProvider();

        // Bound to the looper of the thread running onCreate, the service's main thread, so work
        // posted through it by QueueManager and LocalPlayback runs there.
        Handler handler = new Handler();

        mPackageValidator = new PackageValidator(this);

        QueueManager queueManager = new QueueManager(mMusicProvider, getResources(),
                new QueueManager.MetadataUpdateListener()
                {
                    @Override
                    public void onMetadataChanged(final MediaMetadataCompat metadata)
                    {
                        Timber.tag(TAG).d("QueueManager.onMetadataChanged() called with: metadata = [%s]", metadata);
                    }

                    @Override
                    public void onMetadataRetrieveError()
                    {
                        // The null check covers callbacks that arrive before mPlaybackManager is
                        // assigned below, or after onDestroy clears it.
                        if(mPlaybackManager != null)
                        {
                            mPlaybackManager.updatePlaybackState("error", -1, -1);
                        }
                    }

                    @Override
                    public void onCurrentQueueIndexUpdated(final int i)
                    {
                        if(mPlaybackManager != null)
                        {
                            // A queue index change starts playback at once, through the same call
                            // a CMD_RESUME command uses.
                            mPlaybackManager.handlePlayRequest(false);
                        }
                    }

                    @Override
                    public void onQueueUpdated(final String title, final List<MediaSessionCompat.QueueItem> newQueue)
                    {
                        if(mMediaSession != null)
                        {
                            mMediaSession.setQueue(newQueue);
                            mMediaSession.setQueueTitle(title);
                        }
                    }
                }, this, handler
        );

        LocalPlayback playback = new LocalPlayback(this, mMusicProvider, playLoggerTracker, mPrefs, mRadioDeRadioDeServerMetadataReporter, handler, mCommandRequestExecutor, errorNotifier, getClass(), mAcceManager, player);

        mPlaybackManager = new PlaybackManager(this, getResources(), mMusicProvider, queueManager, playback, mApi, mPrefs);

        mMediaSession = new MediaSessionCompat(this, "Radio.De.MusicService");
        // The token is registered with the browser service so connecting clients receive it, and
        // it is also kept statically for getMediaSessionToken.
        setSessionToken(mMediaSession.getSessionToken());
        sSessionToken = mMediaSession.getSessionToken();
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // The initial state only advertises play, previous and next until PlaybackManager pushes a
        // real state.
        final PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                .build();

        mMediaSession.setPlaybackState(state);
        mMediaSession.setCallback(mPlaybackManager.getMediaSessionCallback());

        mSessionExtras = new Bundle();
        mMediaSession.setExtras(mSessionExtras);

        mPlaybackManager.updatePlaybackState(null, -1, -1);

        mMediaRouter = MediaRouter.getInstance(getApplicationContext());

        // setup LiveData observers
        adEventsLiveDataStream.observeForever(adEventsObserver);
        errorEventLiveData.observeForever(errorEventObserver);
    }

    public abstract void disconnectCast();

    @Override
    public void onLoadChildren(@NonNull final String parentMediaId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result)
    {
    }

    private void initializeRequestExecutor()
    {
        // One core thread, one maximum thread, a 5 s keep-alive and a queue of capacity 1, so at
        // most one task runs and one waits. A direct submission while both slots are taken is
        // refused by the pool's default AbortPolicy with RejectedExecutionException.
        final ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                1,
                1,
                5000L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1));
        mCommandRequestExecutor = new SerialExecutor(poolExecutor);
    }

    @Override
    public int onStartCommand(final Intent startIntent, final int flags, final int startId)
    {
        // The system redelivers a sticky service with a null intent after a restart; in that case
        // only the stop timer is rearmed.
        if(startIntent != null)
        {
            Timber.tag(TAG).d("onStartCommand() called with: startIntent = [%s], flags = [%s], startId = [%s]",
                              startIntent, flags, startId);

            handleAction(startIntent);
        }

        // Every start command cancels any pending stop and schedules a new one 30 000 ms ahead.
        // When it fires, the handler stops the service unless playback is playing.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        mOnTaskRemovedCalled = false;
        return START_STICKY;
    }

    /**
     * Only the ACTION_CMD action is handled, and the command is read from the CMD_NAME extra; a
     * missing or unknown name does nothing.
     */
    private void handleAction(Intent startIntent)
    {
        final String action = startIntent.getAction();
        final String cmdName = startIntent.getStringExtra("CMD_NAME");
        if("de.calteto.android.ACTION_CMD".equals(action))
        {
            if("CMD_PAUSE".equals(cmdName))
            {
                mPlaybackManager.handlePauseRequest(false);
            }
            else if("CMD_RESUME".equals(cmdName))
            {
                mPlaybackManager.handlePlayRequest(false);
            }
            else if("CMD_STOP".equals(cmdName))
            {
                mPlaybackManager.handleStopRequest(null);
                // Stop ends the service directly instead of waiting for the delayed stop.
                stopSelf();
            }
            else if("CMD_PLAY_PAUSE".equals(cmdName))
            {
                // Toggles on the manager's current playing flag: pause if playing, otherwise the
                // resume path.
                if(mPlaybackManager.isPlaying())
                {
                    mPlaybackManager.handlePauseRequest(false);
                }
                else
                {
                    mPlaybackManager.handlePlayRequest(false);
                }
            }
            else if("CMD_STOP_CASTING".equals(cmdName))
            {
                disconnectCast();
            }
            else if("CMD_ALARM".equals(cmdName) || "CMD_PLAY".equals(cmdName))
            {
                // Alarm and play commands go through the session's own transport controls, so they
                // follow the same path as external play requests. The media id is the fixed
                // literal "dummy", and the intent's extras are forwarded as the request bundle.
                MediaControllerCompat mediaController = mMediaSession.getController();
                if(mediaController != null)
                { mediaController.getTransportControls().playFromMediaId("dummy", startIntent.getExtras()); }
                // The stationId extra defaults to -1 when absent.
                setCurrentPlayingStationid(startIntent.getLongExtra("stationId", -1));
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        // Drops foreground status and removes the notification, then asks PlaybackManager to shut
        // down and clear notifications before the default handling runs.
        mOnTaskRemovedCalled = true;
        Timber.tag(TAG).d(" onTaskRemoved.stopForeground");
        stopForeground(true);
        mPlaybackManager.handleKillAppAndClearNotifications();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy()
    {
        Timber.tag(TAG).v("onDestroy");
        // Playback is stopped and pending delayed stops are cancelled before the manager is
        // nulled, so no queued stop message later reads mPlaybackManager.
        mPlaybackManager.handleStopRequest(null);

        mDelayedStopHandler.removeCallbacksAndMessages(null);

        mPlaybackManager.releaseResources();

        mMediaSession.release();
        mMediaSession.setCallback(null);
        mMediaSession = null;
        mPlaybackManager = null;

        // remove any LiveData observers
        adEventsLiveDataStream.removeObserver(adEventsObserver);
        errorEventLiveData.removeObserver(errorEventObserver);
        super.onDestroy();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot
    onGetRoot(@NonNull final String clientPackageName,
              final int clientUid, final Bundle rootHints)
    {
        Timber.tag(TAG).d("OnGetRoot: clientPackageName=%s; clientUid=%s ; rootHints=%s",
                          clientPackageName, clientUid, rootHints);
        // Returning null refuses the connection for packages the validator rejects.
        if(!mPackageValidator.isCallerAllowed(this, clientPackageName, clientUid))
        {
            Timber.tag(TAG).w("OnGetRoot: IGNORING request from untrusted package %s", clientPackageName);
            return null;
        }
        CarHelper.isValidCarPackage(clientPackageName);
        // Every accepted client gets the same root id with no extras.
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onPlaybackStart()
    {
        // Activates the session once, then cancels any pending delayed stop so the service stays
        // alive while playing, and records a played station in prefs.
        if(!mMediaSession.isActive())
        { mMediaSession.setActive(true); }
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mPrefs.setShowDiscovery(false);
        mPrefs.incrementStationsCount();
    }

    @Override
    public void onPlaybackStop()
    {

        mDelayedStopHandler.removeCallbacksAndMessages(null);
        // Rearms the 30-second stop, and stopForeground(false) drops foreground status while
        // keeping the notification visible.
        mDelayedStopHandler.sendEmptyMessageDelayed(0, 30000L);
        Timber.tag(TAG).d(" onPlaybackStop.stopForeground");
        stopForeground(false);
    }

    @Override
    public void onPlaybackStateUpdated(final PlaybackStateCompat newState)
    {

        Timber.tag(TAG).d("onPlaybackStateUpdated:\t%s", DeveloperUtils.debugGenerateStateString(newState));

        // setPlaybackState can throw IllegalStateException; the exception is swallowed so that the
        // state store and widget updates below still run.
        try
        {mMediaSession.setPlaybackState(newState);}
        catch(IllegalStateException e)
        {
            // ignored
        }
        // Stored before the switch, so getLastPlaybackState and isPlaying reflect the new state
        // immediately.
        sLastPlaybackState = newState.getState();
        switch(sLastPlaybackState)
        {
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                break;
            // Paused or stopped closes the listening interval that STATE_PLAYING opened.
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                updateWidgetStopped();
                updateLastPlayedStationDuration();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                updateWidgetPlaying();
                // Opens a new measured interval.
                sCurrentStationStartTime = System.currentTimeMillis();
                break;
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                break;
            case PlaybackStateCompat.STATE_REWINDING:
                break;
            // Buffering also closes the interval, so time spent buffering is not counted as
            // played.
            case PlaybackStateCompat.STATE_BUFFERING:
                updateWidgetLoading();
                updateLastPlayedStationDuration();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                updateWidgetError();
                break;
            case PlaybackStateCompat.STATE_CONNECTING:
                updateWidgetLoading();
                break;
            case PlaybackStateCompat.STATE_NONE:
                break;
            default:
                break;
        }
    }

    /**
     * Example: playing starts at 1 000 000 ms and a pause arrives at 1 090 000 ms, so 90 000 ms is
     * stored. After the reset, a later stop or buffering with no new PLAYING in between stores
     * nothing.
     */
    protected void updateLastPlayedStationDuration()
    {
        if(sCurrentStationStartTime != 0)
        {
            final long playedDuration = System.currentTimeMillis() - sCurrentStationStartTime;
            // reset so a following stop/buffering state does not measure again
            sCurrentStationStartTime = 0;
            mPrefs.storeLastPlayedDuration(playedDuration);
        }
    }

    @Override
    public void onChannelMetadataChanged(final MediaMetadataCompat metadata)
    {
        // Null metadata is ignored entirely, leaving the session, prefs and widget unchanged.
        if(metadata == null)
        {return;}
        Timber.tag(TAG).v("onChannelMetadataChanged() called with: metadata = [%s], bundle = [%s]",
                          metadata, StringUtils.minifyBundle(metadata.getBundle()));
        try
        {mMediaSession.setMetadata(metadata);}
        catch(IllegalStateException e)
        {
            Timber.tag(TAG).v(e);
        }
        // The playable extracted from the metadata drives the session intent, the last-played
        // station in prefs and the widget. The display subtitle is passed along as the formatted
        // genres/tags text.
        final SimplePlayable simplePlayable = MediaMetadataBuilder.extractSimplePlayableFromMediaMetadata(metadata);

        updateMediaSessionIntent(simplePlayable.getStationId(), simplePlayable.isPodcast());

        final String formattedGenresTags = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        mPrefs.setLastPlayedStation(simplePlayable.getStationId(), simplePlayable.getPodcastEpisode(), simplePlayable.getName(), simplePlayable.isPodcast(), simplePlayable.getLogo(), formattedGenresTags, simplePlayable.getSubDomain());
        updateWidgetStationMetadata(simplePlayable.getLogo(), simplePlayable.getName(), formattedGenresTags, simplePlayable.getStationId(), simplePlayable.isPodcast());
    }

    public static int getLastPlaybackState()
    {
        return sLastPlaybackState;
    }

    public static boolean isPlaying()
    {
        // Before any state update, the stored value is 0, i.e. STATE_NONE.
        return StreamUtils.isActive(sLastPlaybackState);
    }

    public abstract void updateMediaSessionIntent(final long stationId, final boolean isPodcast);

    public abstract void setCurrentPlayingStationid(long stationId);

    public abstract void notificationStart(int notificationId);

    public abstract void notificationSetPlayingAd(boolean isPlayingAd);

    protected void handleErrorEvent(final ErrorEvent errorEvent)
    {
        // A null event becomes "UNKNOWN ERROR", which is not acted on; only the exact message
        // "PlayingError" is forwarded to PlaybackManager.
        final String msg = errorEvent != null ? errorEvent.getMsg() : "UNKNOWN ERROR";
        if(msg.equals("PlayingError"))
        {
            mPlaybackManager.onError(msg);
        }
    }

    public boolean isOnTaskRemovedCalled()
    {
        return mOnTaskRemovedCalled;
    }

    /**
     * The weak reference keeps a queued delayed-stop message from holding on to a destroyed
     * service.
     */
    private final static class DelayedStopHandler extends Handler
    {
        private final WeakReference<MusicServiceBase> mWeakReference;

        private DelayedStopHandler(MusicServiceBase service)
        {
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg)
        {
            MusicServiceBase service = mWeakReference.get();
            // Does nothing if the service is gone or has no playback. A stop that is skipped
            // because playback is playing is rescheduled only by the next start command or
            // playback stop.
            if(service != null && service.mPlaybackManager.getPlayback() != null)
            {
                if(service.mPlaybackManager.getPlayback().isPlaying())
                {
                    Timber.tag(TAG).d("Ignoring delayed stop since the media player is in use.");
                    return;
                }
                Timber.tag(TAG).d("Stopping service with delay handler.");
                service.stopSelf();
            }
        }
    }
}
