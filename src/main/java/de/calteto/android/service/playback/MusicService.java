/*
 * Runs the media-browser service that owns the media session and passes commands and state between
 * the session, a PlaybackManager and the current Playback. onCreate extends the application's
 * object graph, injects the fields, builds the queue manager, local playback and playback manager,
 * and opens the session. It then registers receivers, a cast listener and a bus listener, and
 * onDestroy undoes these registrations. A cast connection swaps local playback for cast playback,
 * and a disconnection swaps back. Playback manager callbacks update the session, the widget and
 * the notification, and a delayed-stop handler stops the service 30 seconds after playback stops
 * unless it is playing again.
 */
package de.calteto.android.service.playback;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.ObjectGraph;

import de.calteto.android.PackageValidator;
import de.calteto.android.Prefs;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.content.StationProvider;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.AdPlayingEvent;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.interfaces.Injector;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.player.RadioStreamPlayer;
import de.calteto.android.service.BluetoothListener;
import de.calteto.android.service.HeadPhoneListener;
import de.calteto.android.service.MetadataReporter;
import de.calteto.android.service.SerialExecutor;
import de.calteto.android.service.notification.MediaNotificationManager;
import de.calteto.android.service.playback.helpers.CarHelper;
import de.calteto.android.service.playback.helpers.LogHelper;
import de.calteto.android.service.playback.helpers.MediaMetadataBuilder;
import de.calteto.android.service.playback.helpers.PlaybackStateBuilder;
import de.calteto.android.service.playback.helpers.WearHelper;
import de.calteto.player.service.playback.interfaces.Playback;
import de.calteto.player.service.playback.managers.PlaybackManager;
import de.calteto.android.service.playback.managers.QueueManager;
import de.calteto.android.service.playback.model.MusicProvider;
import de.calteto.android.service.playback.receiver.MediaButtonIntentReceiver;
import de.calteto.android.service.playlog.PlayLogger;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.LeakCanaryManager;
import de.calteto.android.util.StreamUtils;
import de.calteto.android.widget.WidgetHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Media browser service that owns the MediaSession, switches between local and cast playback
 * and keeps notification and widget in sync with the playback state.
 */
public class MusicService extends MediaBrowserServiceCompat implements Injector, PlaybackManager.PlaybackServiceCallback
{
    // Delay stopSelf by using a handler.
    private static final int STOP_DELAY = 30000;
    private final static String TAG = MusicService.class.getSimpleName();

    /**
     * Filled by the injection adapter during onCreate; they are null until inject(this) runs, so
     * nothing may use them earlier.
     */
    @Inject Tracker mTracker;
    @Inject PlayLogger mPlayLogger;
    @Inject Prefs mPrefs;
    @Inject Bus mBus;
    @Inject RequestProcessor mNetworkRequestProcessor;
    @Inject HeadPhoneListener mHeadPhoneListener;
    @Inject BluetoothListener mBluetoothListener;
    @Inject StationProvider mStationProvider;
    @Inject RadioDeApi mApi;
    @Inject MetadataReporter mRadioDeMetadataReporter;

    /**
     * Static, so the cast listener and each playback share the single provider created in
     * onCreate; every onCreate replaces it.
     */
    private static MusicProvider mMusicProvider;
    /**
     * Static copy of the session token, set in onCreate, so callers can reach the session through
     * getMediaSessionToken without binding; it is null before the first onCreate.
     */
    private static MediaSessionCompat.Token mSessionToken;

    /**
     * Serial command executor handed to every LocalPlayback; it is created before injection in
     * onCreate.
     */
    private Executor mCommandRequestExecutor;

    private PlaybackManager mPlaybackManager;

    private MediaSessionCompat mSession;
    private MediaNotificationManager mMediaNotificationManager;
    private Bundle mSessionExtras;
    /**
     * Created together with the service object, so it already exists when onStartCommand and the
     * playback callbacks reset it.
     */
    private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
    private MediaRouter mMediaRouter;
    private PackageValidator mPackageValidator;
    /**
     * Written by the car connection receiver: true only while the last status broadcast carried
     * the connected value.
     */
    private boolean mIsConnectedToCar;
    private BroadcastReceiver mCarConnectionReceiver;

    /**
     * Session extras key that holds the name of the connected cast device; it is present only
     * while cast playback is active.
     */
    public static final String EXTRA_CONNECTED_CAST = "com.example.android.uamp.CAST_NAME";

    /**
     * Set once the app's task has been removed; suppresses further notifications.
     **/
    private boolean mOnTaskRemovedCalled = false;

    /**
     * Last state value passed to onPlaybackStateUpdated; until the first update it is 0, which
     * equals PlaybackStateCompat.STATE_NONE.
     */
    private static int mLastPlaybackState;


    public static int getLastPlaybackState() {
        return mLastPlaybackState;
    }

    public static boolean isPlaying() {
        // Reads only the static state, so it answers even when no service instance can be reached.
        return StreamUtils.isActive(mLastPlaybackState);
    }

    /**
     * Created on the thread that constructs the service, the main thread, so the widget and
     * notification runnables posted here run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Consumer responsible for switching the Playback instances depending on whether
     * it is connected to a remote player.
     */
    private final VideoCastConsumerImpl mCastConsumer = new VideoCastConsumerImpl() {

        @Override
        public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId,
                boolean wasLaunched) {
            // Publishes the device name in the session extras, then builds a cast playback,
            // attaches the router to the session and lets the playback manager switch over;
            // onCreate runs the same steps when a cast connection already exists.
            mSessionExtras.putString(EXTRA_CONNECTED_CAST,
                    VideoCastManager.getInstance().getDeviceName());
            mSession.setExtras(mSessionExtras);
            Playback playback = new CastPlayback(mMusicProvider, mPlayLogger, mTracker);
            mMediaRouter.setMediaSessionCompat(mSession);
            mPlaybackManager.switchToPlayback(playback, true);

            trackApplicationConnected();
        }

        @Override
        public void onApplicationStatusChanged(String appStatus) {
            super.onApplicationStatusChanged(appStatus);
        }

        @Override
        public void onDisconnectionReason(int reason) {
            LogHelper.d(TAG, "onDisconnectionReason");
            // Stores the active playback's current stream position as soon as a disconnection
            // reason arrives.
            mPlaybackManager.getPlayback().updateLastKnownStreamPosition();
        }

        @Override
        public void onDisconnected() {
            LogHelper.d(TAG, "onDisconnected");
            // Mirrors the connect path: it removes the device name, builds a fresh LocalPlayback
            // with the same arguments onCreate uses, detaches the router from the session,
            // switches back, and asks for the notification again, which does nothing once the task
            // has been removed.
            mSessionExtras.remove(EXTRA_CONNECTED_CAST);
            mSession.setExtras(mSessionExtras);
            Playback playback = new LocalPlayback(MusicService.this, mMusicProvider, mTracker,
                    mPlayLogger, mPrefs, mRadioDeMetadataReporter, mHandler, mCommandRequestExecutor);
            mMediaRouter.setMediaSessionCompat(null);
            mPlaybackManager.switchToPlayback(playback, false);
            onNotificationRequired();

            trackCastDisconnected();
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            super.onConnectionFailed(result);

            // Both failure callbacks report to the tracker: this one passes the result's message,
            // and the next one passes the numeric code as text, so code 15 becomes "15".
            trackCastError(result.getErrorMessage());
        }

        @Override
        public void onApplicationConnectionFailed(int errorCode) {
            trackCastError(String.valueOf(errorCode));
        }

        @Override
        public void onApplicationDisconnected(int errorCode) {
            super.onApplicationDisconnected(errorCode);
        }
    };

    private Object mBusEventListener = new Object() {

        @Subscribe
        public void handleAdLoadingEvent(AdLoadingEvent adLoadingEvent) {
        }

        @Subscribe
        public void handleErrorEvent(ErrorEvent errorEvent) {
            // getMsg must not return null here; only the exact message PlayingError is forwarded
            // to the playback manager as an error, and any other message is ignored.
            String msg = errorEvent.getMsg();

            if (msg.equals("PlayingError")) {
                mPlaybackManager.onError(msg);
            }
        }

        @Subscribe
        public void handleAdPlayingEvent(AdPlayingEvent adPlayingEvent) {
            // Video, audio-display and interstitial ads mark the notification as ad playing and
            // start it with argument 1; any other kind leaves the notification unchanged.
            switch (adPlayingEvent.mAdKind) {
                case VIDEO:
                case AUDIO_DISPLAY:
                case INTERSTITIAL:
                    mMediaNotificationManager.setAdPlaying(true);
                    mMediaNotificationManager.startNotification(1);
                    break;
            }
        }

        @Subscribe
        public void handleAdCompleteEvent(AdCompleteEvent adCompleteEvent) {
            // The ad flag is cleared on every completion, whatever the kind, including a null
            // kind.
            mMediaNotificationManager.setAdPlaying(false);
            if (adCompleteEvent.mAdKind != null) {
                switch (adCompleteEvent.mAdKind) {
                }
            }
        }
    };

    private void initializeRequestExecutor() {
        // One core thread, no extra threads, and a queue that holds a single waiting task;
        // ThreadPoolExecutor's default policy rejects a task submitted to this pool while one runs
        // and one waits.
        ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(1,1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1));

        mCommandRequestExecutor = new SerialExecutor(mThreadPoolExecutor);
    }

    public static MediaSessionCompat.Token getMediaSessionToken() {
        return mSessionToken;
    }


    /**
     * Object graph of this service, extended from the application's graph in onCreate.
     **/
    private ObjectGraph mObjectGraph;

    @Override
    public ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    @Override
    public void inject(Object object) {
        mObjectGraph.inject(object);
    }

    /**
     * Override this in derived classes to add more modules
     * to the object graph (and thereby support additional
     * @Inject fields in our activities, services, etc).
     * @return The list of module objects to add to the existing graph.
     */
    protected List<Object> getModules() {
        // Empty by default, so the service's graph adds no modules to the application's graph.
        return new ArrayList<Object>();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before the LocalPlayback below, which receives this executor.
        initializeRequestExecutor();

        // The application must implement Injector; its graph is extended with getModules and then
        // used to fill this service's @Inject fields, which every later step relies on.
        mObjectGraph = ((Injector) getApplication()).getObjectGraph().plus(getModules().toArray());
        inject(this);

        LogHelper.d(TAG, "onCreate");

        // Each create replaces the static provider with a new one.
        mMusicProvider = new MusicProvider();

        mPackageValidator = new PackageValidator(this);

        // Creating the QueueManager and the Local/CastPlayback.
        // The playback managers will be swappable depending on which is/is not connected to a Cast device.
        QueueManager queueManager = new QueueManager(mMusicProvider, getResources(),
                new QueueManager.MetadataUpdateListener() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                // Queue metadata goes straight to the session; a retrieve error sets the state to
                // error with both numeric arguments -1; an index change starts playback of the new
                // item.
                mSession.setMetadata(metadata);
            }

            @Override
            public void onMetadataRetrieveError() {
                mPlaybackManager.updatePlaybackState("error", -1L, -1L);
            }

            @Override
            public void onCurrentQueueIndexUpdated(int queueIndex) {
                mPlaybackManager.handlePlayRequest();
            }

            @Override
            public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
                // The session is created after the queue manager, so a queue update that arrives
                // before then is dropped instead of dereferencing null.
                if (mSession != null) {
                    mSession.setQueue(newQueue);
                    mSession.setQueueTitle(title);
                }
            }
        }, this, mHandler);

        // Playback always starts out local; the end of onCreate replaces it with cast playback if
        // a cast connection already exists.
        LocalPlayback localPlayback = new LocalPlayback(this, mMusicProvider,
                mTracker, mPlayLogger, mPrefs, mRadioDeMetadataReporter, mHandler, mCommandRequestExecutor);

        mPlaybackManager = new PlaybackManager(this, getResources(), mMusicProvider, queueManager,
                localPlayback, mApi, mPrefs, mTracker, mNetworkRequestProcessor, mStationProvider);

        // Start a new MediaSession
        ComponentName componentName = new ComponentName(this, MediaButtonIntentReceiver.class);
        // Media button intents reach MediaButtonIntentReceiver through this component.
        mSession = new MediaSessionCompat(this, "Radio.De.MusicService", componentName, null);

        // Publishing the token lets browser clients connect; the static copy serves
        // getMediaSessionToken.
        setSessionToken(mSession.getSessionToken());

        mSessionToken = mSession.getSessionToken();

        // The session accepts hardware media buttons and transport controls, and the playback
        // manager's callback handles both.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        mSession.setCallback(mPlaybackManager.getMediaSessionCallback());

        Context context = getApplicationContext();
        Intent intent = new Intent(context, DetailsActivity.class);
        // Tapping the session opens DetailsActivity; with FLAG_UPDATE_CURRENT and the fixed
        // request code 99, one pending intent is kept and updated instead of a new one each time.
        PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mSession.setSessionActivity(pi);

        mSessionExtras = new Bundle();
        // Reserves the car and wear control slots before the first setExtras; the cast listener
        // later adds or removes the device name in this same bundle.
        CarHelper.setSlotReservationFlags(mSessionExtras, true, true, true);
        WearHelper.setSlotReservationFlags(mSessionExtras, true, true);
        WearHelper.setUseBackgroundFromTheme(mSessionExtras, true);
        mSession.setExtras(mSessionExtras);

        // Pushes an initial state with no error text and -1 for both numbers once the session
        // exists, so any state callback into onPlaybackStateUpdated finds the session set.
        mPlaybackManager.updatePlaybackState(null, -1L, -1L);

        // Creates the notification manager and registers it for the actions its filter lists;
        // onDestroy unregisters it.
        registerMediaNotificationManagerReceiver();

        // Register a listener for a connection to a Cast device.
        VideoCastManager.getInstance().addVideoCastConsumer(mCastConsumer);

        // Obtained once and used to attach the session while casting and detach it when casting
        // ends.
        mMediaRouter = MediaRouter.getInstance(getApplicationContext());

        registerCarConnectionReceiver();
        // Bus subscriptions begin only after the notification manager exists, because the ad
        // handlers use it.
        mBus.register(mBusEventListener);


        // Activate the play logger and the headphone/bluetooth listeners.
        mPlayLogger.activate();
        // Both listeners are deactivated again in onDestroy.
        mHeadPhoneListener.activate();
        mBluetoothListener.activate();

        // Switch to cast playback right away if we're already connected to a cast device.
        if (VideoCastManager.getInstance().isConnected()) {
            // Same steps as onApplicationConnected, except that no new connection is tracked.
            mSessionExtras.putString(EXTRA_CONNECTED_CAST, VideoCastManager.getInstance().getDeviceName());
            mSession.setExtras(mSessionExtras);

            Playback playback = new CastPlayback(mMusicProvider, mPlayLogger, mTracker);
            mMediaRouter.setMediaSessionCompat(mSession);
            mPlaybackManager.switchToPlayback(playback, true);
        }
    }

    /**
     * (non-Javadoc)
     * @see android.app.Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // A null intent, which the system may deliver when it restarts a sticky service, skips
        // command handling but still resets the stop timer.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra(CMD_NAME);
            // Only this action is handled; play-pause toggles on the manager's isPlaying, and
            // stop-casting disconnects the cast device.
            if (ACTION_CMD.equals(action)) {
                if (CMD_PAUSE.equals(command)) {
                    mPlaybackManager.handlePauseRequest();
                } else if (CMD_RESUME.equals(command)) {
                    mPlaybackManager.handlePlayRequest();
                } else if (CMD_PLAY_PAUSE.equals(command)) {
                    if (mPlaybackManager.isPlaying()) {
                        mPlaybackManager.handlePauseRequest();
                    } else {
                        mPlaybackManager.handlePlayRequest();
                    }
                } else if (CMD_STOP_CASTING.equals(command)) {
                    VideoCastManager.getInstance().disconnect();
                }
            }
        }
        // Reset the delay handler to enqueue a message to stop the service if
        // nothing is playing.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        // Any pending stop is dropped first, so the check runs 30000 ms after the latest start
        // command; START_STICKY asks the system to recreate the service if it is killed.
        mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
        return START_STICKY;
    }

    /**
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Cleared first, so inject must not be called during or after teardown.
        mObjectGraph = null;

        LogHelper.d(TAG, "onDestroy");
        // Teardown roughly reverses onCreate: receivers off, playback stopped, cast listener
        // removed, pending stop dropped, resources and session released, bus and listeners
        // detached.
        RadioStreamPlayer.clear();
        unregisterCarConnectionReceiver();

        // Service is being killed, so make sure we release our resources
        mPlaybackManager.handleStopRequest(null);
        unregisterMediaNotificationManagerReceiver();

        VideoCastManager.getInstance().removeVideoCastConsumer(mCastConsumer);

        mDelayedStopHandler.removeCallbacksAndMessages(null);

        // In particular, always release the MediaSession to clean up resources
        // and notify associated MediaController(s).
        mPlaybackManager.releaseResources();
        // Released after the manager has stopped playback and freed its resources.
        mSession.release();

        mBus.unregister(mBusEventListener);

        mHeadPhoneListener.deactivate();
        mBluetoothListener.deactivate();

        // The following lines are to facilitate debugging with LeakCanary.
        LeakCanaryManager.getInstance().leakWatch(this);

        super.onDestroy();
    }

    /**
     * (non-Javadoc)
     * @see android.service.media.MediaBrowserService#onGetRoot(String, int, Bundle)
     */
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
            Bundle rootHints) {
        LogHelper.d(TAG, "OnGetRoot: clientPackageName=" + clientPackageName, "; clientUid="
                + clientUid + " ; rootHints=", rootHints);

        // Returning null rejects the client, and the browser framework makes no further browse
        // calls for it.
        BrowserRoot root = null;
        // To ensure you are not allowing any arbitrary app to browse your app's contents, you
        // need to check the origin:
        if (!mPackageValidator.isCallerAllowed(this, clientPackageName, clientUid)) {
            // If the request comes from an untrusted package, return null. No further calls will
            // be made to other media browsing methods.
            LogHelper.w(TAG, "OnGetRoot: IGNORING request from untrusted package "
                    + clientPackageName);

        } else {
            CarHelper.isValidCarPackage(clientPackageName);
            WearHelper.isValidWearCompanionPackage(clientPackageName);

            // Every allowed caller gets the same root id, __ROOT__, with no extras.
            root = new BrowserRoot("__ROOT__", null);
        }
        return root;
    }

    @Override
    public void onLoadChildren(@NonNull final String parentMediaId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        LogHelper.d(TAG, "OnLoadChildren: parentMediaId=", parentMediaId);
    }

    /**
     * Callback method called from PlaybackManager whenever the music is about to play.
     */
    @Override
    public void onPlaybackStart() {
        // Activates the session only when it is not active yet, so repeated starts change nothing.
        if (!mSession.isActive()) {
            mSession.setActive(true);
        }

        // Cancels any pending stop, so a check queued before playback began cannot stop the
        // service.
        mDelayedStopHandler.removeCallbacksAndMessages(null);

        // The service needs to continue running even after the bound client (usually a
        // MediaController) disconnects, otherwise the music playback will stop. Calling
        // startService(Intent) will keep the service running until it is explicitly killed.
        startService(new Intent(getApplicationContext(), MusicService.class));
    }

    /**
     * Callback method called from PlaybackManager whenever the music stops playing.
     */
    @Override
    public void onPlaybackStop() {
        // Reset the delayed stop handler, so after STOP_DELAY it will be executed again,
        // potentially stopping the service.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        // Example: a stop at time t queues a check for t + 30 s, and a later stop or start command
        // moves it; if playback is active at the check, the check returns without queueing
        // another, and the service stays until the next reset.
        mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
    }


    /**
     * Callback method called from PlaybackManager whenever the PlaybackState is updated.
     */
    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        PlaybackStateBuilder.debugGenerateStateString(newState);

        // The session gets the full state; only its state number is kept in the static field for
        // isPlaying and getLastPlaybackState.
        mSession.setPlaybackState(newState);
        mLastPlaybackState = newState.getState();

        // Forward the last known playback state to the widget, as well.
        WidgetHelper w = WidgetHelper.getInstance();
        Context context = MusicService.this;

        // Each state group gets its own widget call, and any other state leaves the widget as it
        // is; paused, stopped and playing need a last played station in prefs, because isPodcast
        // is called on it.
        switch (mLastPlaybackState) {
            case PlaybackStateCompat.STATE_ERROR:
                w.setErrorStation(context);
                break;

            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
                w.setStoppedStation(context,mPrefs.getLastPlayedStation().isPodcast());
                break;

            case PlaybackStateCompat.STATE_PLAYING:
                w.setPlayingStation(context,mPrefs.getLastPlayedStation().isPodcast());
                break;

            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                w.setLoadingStation(context);
                break;

            default:
                break;
        }
    }

    public boolean isOnTaskRemovedCalled() {
        return mOnTaskRemovedCalled;
    }

    @Override
    public void onChannelMetadataChanged(MediaMetadataCompat metadata) {
        // The metadata must carry a playable station, because the extracted object is dereferenced
        // at once; the display subtitle, which may be null, is stored as the now-playing text.
        mSession.setMetadata(metadata);

        // Remember the station and forward its metadata to the widget:
        final SimplePlayable lastPlaying = MediaMetadataBuilder.extractSimplePlayableFromMediaMetadata(metadata);
        final String nowPlaying = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        mPrefs.setLastPlayedStation(lastPlaying.getStationId(), lastPlaying.getPodcastEpisode(), lastPlaying.getName(), lastPlaying.isPodcast(), lastPlaying.getLogo(), nowPlaying);

        // The widget update is posted to the service's handler, so it runs on that handler's
        // thread after this callback returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WidgetHelper.getInstance().setStationMetadata(MusicService.this, lastPlaying.getLogo(), lastPlaying.getName(), nowPlaying
, lastPlaying.getStationId(), lastPlaying.isPodcast());
            }
        });
    }

    @Override
    public void onNotificationRequired() {
        // Once the task has been removed, no notification is started again; otherwise the
        // notification starts on the handler thread with argument 0.
        if (! mOnTaskRemovedCalled) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMediaNotificationManager.startNotification(0);
                }
            });
        }
    }

    private void registerCarConnectionReceiver() {
        // Listens for the car media status broadcast; the flag becomes true only for
        // media_connected and false for any other or missing value.
        IntentFilter filter = new IntentFilter("com.google.android.gms.car.media.STATUS");
        mCarConnectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String connectionEvent = intent.getStringExtra("media_connection_status");
                mIsConnectedToCar = "media_connected".equals(connectionEvent);
                LogHelper.i(TAG, "Connection event to Android Auto: ", connectionEvent,
                        " isConnectedToCar=", mIsConnectedToCar);
            }
        };
        registerReceiver(mCarConnectionReceiver, filter);
    }

    private void unregisterCarConnectionReceiver() {
        // Must pair with registerCarConnectionReceiver, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mCarConnectionReceiver);
    }

    private void registerMediaNotificationManagerReceiver() {
        // The notification manager is itself a receiver, and each call creates a new one.
        mMediaNotificationManager = new MediaNotificationManager(this);
        registerReceiver(mMediaNotificationManager, mMediaNotificationManager.prepareIntentFilter());
    }

    private void unregisterMediaNotificationManagerReceiver() {
        // The receiver is removed before the notification stops, so no later action broadcast
        // reaches the manager.
        unregisterReceiver(mMediaNotificationManager);
        mMediaNotificationManager.stopNotification();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The flag is set first, so any callback triggered by the calls below skips
        // onNotificationRequired; then the foreground notification is removed, the manager kills
        // playback and clears notifications, and every notification is cancelled.
        mOnTaskRemovedCalled = true;
        stopForeground(true);
        mPlaybackManager.handleKillAppAndClearNotifications();
        super.onTaskRemoved(rootIntent);
        mMediaNotificationManager.cancellAll();
    }

    /**
     * A simple handler that stops the service if playback is not active (playing)
     */
    private static class DelayedStopHandler extends Handler {
        /**
         * The weak reference lets queued messages outlive the service without keeping it in
         * memory; once the service is collected, a message does nothing.
         */
        private final WeakReference<MusicService> mWeakReference;

        private DelayedStopHandler(MusicService service) {
            this.mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicService service = mWeakReference.get();
            // Stops the service only when a playback exists and is not playing; if no playback
            // exists, the message does nothing.
            if (service != null && service.mPlaybackManager.getPlayback() != null) {
                if (service.mPlaybackManager.getPlayback().isPlaying()) {
                    LogHelper.d(TAG, "Ignoring delayed stop since the media player is in use.");
                    return;
                }
                LogHelper.d(TAG, "Stopping service with delay handler.");
                service.stopSelf();
            }
        }
    }

    /**
     * Extra key, action and command names read by onStartCommand; the intent's action must equal
     * ACTION_CMD, and the CMD_NAME extra carries one of the command names.
     */
    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    public static final String CMD_PLAY_PAUSE = "CMD_PLAY_PAUSE";
    public static final String CMD_RESUME = "CMD_RESUME";
    public static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
    public static final String ACTION_CMD = "com.example.android.uamp.ACTION_CMD";
    public static final String CMD_LOAD_METADATA_TO_QUEUE = "LOAD_METADATA_TO_QUEUE";
    public static final String EXTRA_METADATA = "metadata";

    public static final String KEY_EXTRA_PLAYBACK_STATE_COMPAT_PODCAST_EPISODE = "playbackStateCompatPodcastEpisode";
    public static final String KEY_EXTRA_PLAYBACK_STATE_COMPAT_STATION_ID = "playbackStateCompatStationId";

    /**
     * Cast tracking helpers, called from the cast listener on connect, on disconnect and on both
     * kinds of error.
     */
    public void trackApplicationConnected() {
        mTracker.trackLinkCast(LinkEvent.CAST_CONNECT);
    }

    public void trackCastDisconnected() {
        mTracker.trackLinkCast(LinkEvent.CAST_DISCONNECT);
    }

    public void trackCastError(String error) {
        mTracker.trackLinkCast(LinkEvent.CAST_ERROR, error);
    }
}
