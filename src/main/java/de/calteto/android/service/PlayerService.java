/*
 * Runs audio playback as a start-only Android service. Static send helpers and other components
 * fire action intents, and onStartCommand turns them into PlayRequest, StopRequest or
 * ResumeRequest runnables on a single worker executor. startPlayingImpl then uses
 * RadioStreamPlayer for stations, or when DeviceUtils.isJellyBean() is true, and
 * ExoPlayerRadioDePlayer for podcasts otherwise. Player callbacks in mStateHandler feed
 * updatePlayingState, which records the current station, episode and stream, drives the widget,
 * remote controls, play log and status notifier, and finally publishes the state into the static
 * volatile mState. PlayRequest must set mCurrentDStation before the stream callbacks read its name
 * and subdomain.
 */
package de.calteto.android.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.otto.Bus;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.PodcastToPlayableStreamMapper;
import de.calteto.android.api.rx.PreferredStreamMapper;
import de.calteto.android.api.rx.StationToPlayableStreamUrlMapper;
import de.calteto.android.content.ErrorNotifier;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.android.inject.InjectingService;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.player.ErrorReason;
import de.calteto.android.player.IcyMetadata;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.player.PlayerState;
import de.calteto.android.player.RadioStreamPlayer;
import de.calteto.android.service.notification.StatusBarNotifier;
import de.calteto.android.service.playlog.PlayLogger;
import de.calteto.android.service.playlog.StreamMethod;
import de.calteto.android.service.playlog.StreamType;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.LeakCanaryManager;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StreamUtils;
import de.calteto.android.widget.WidgetHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.internal.operators.OperatorOnBackpressureDrop;

public class PlayerService extends InjectingService {

    static final String TAG = PlayerService.class.getSimpleName();

    // Station name & logo for the remote controller metadata
    private String stationName = "";
    private String stationLogo = "";

    /*  a volatile, worker-thread accessible copy of the current player state */
    private static volatile PlayerState mState = PlayerState.IDLE;
    /**
     * Stored only by startPlayingImpl on a successful start and replayed by ResumeRequest; a null
     * name is one of the three conditions under which a resume also opens MainActivity.
     */
    private String mCurrentStationName;
    private String mCurrentStationSubDomain;

    /**
     * @return true if either currently playing, buffering, or otherwise active
     */
    public static boolean isCurrentlyPlaying() {
        // mState is static, so this reports the last state published by any service instance,
        // starting from IDLE.
        return mState != null && StreamUtils.isActive(mState);
    }
    
    /**
     * Queues loading without playback: the ENQUEUE action reaches handleLoadAction with doPlay
     * false and ends in the ENQUEUED state. Pass -1 as episodeId for a radio station, because an
     * episode of -1 is what isPodcast() treats as a station.
     */
    public static void sendEnqueueAction(final Context context, final long stationId, final long episodeId) {
        Intent enqueueIntent = new Intent(context, PlayerService.class);
        enqueueIntent.setAction("de.calteto.android.service.action.ENQUEUE");
        enqueueIntent.putExtra("de.calteto.android.service.extra.STATION_ID", stationId);
        enqueueIntent.putExtra("de.calteto.android.service.extra.PODCAST_EPISODE_NUMBER", episodeId);
        context.startService(enqueueIntent);
    }

    /**
     * Same extras as sendEnqueueAction but with the PLAY action, so the resolved stream starts
     * playing right away.
     */
    public static void sendPlayAction(final Context context, final long stationId, final long episodeId) {
        Intent playIntent = new Intent(context, PlayerService.class);
        playIntent.setAction("de.calteto.android.service.action.PLAY");
        playIntent.putExtra("de.calteto.android.service.extra.STATION_ID", stationId);
        playIntent.putExtra("de.calteto.android.service.extra.PODCAST_EPISODE_NUMBER", episodeId);
        context.startService(playIntent);
    }

    /**
     * The toggle is decided inside the service from mState, not by the caller.
     */
    public static void sendPauseOrResumeAction(final Context context) {
        Intent playIntent = PlayerServiceIntentHelper.createPauseOrResumeIntent(context, null);
        context.startService(playIntent);
    }

    public static void sendStopAction(final Context context, Bundle extras) {
        Intent stopIntent = PlayerServiceIntentHelper.createStopIntent(context, extras);
        context.startService(stopIntent);
    }

    /**
     * The station argument only feeds the follow-up metadata intent; with a null station the
     * resume is still sent but no metadata intent follows.
     */
    public static void sendResumeAction(final Context context, Station station) {
        Intent resumeIntent = PlayerServiceIntentHelper.createResumeIntent(context, null);
        context.startService(resumeIntent);

        // set station name & logo for lockscreen controller
        PlayerService.sendChangeRemoteControlerMetadataAction(context, station);
    }

    /**
     * SHUTDOWN makes the service call stopSelf(), which leads to onDestroy and its full teardown.
     */
    public static void sendShutdownAction(final Context context) {
        Intent shutdownIntent = new Intent(context, PlayerService.class);
        shutdownIntent.setAction("de.calteto.android.service.action.SHUTDOWN");
        context.startService(shutdownIntent);
    }

    /**
     * Sends nothing when station is null.
     */
    public static void sendChangeRemoteControlerMetadataAction(final Context context, Station station) {
        if (station != null) {
            Intent resumeIntent =  PlayerServiceIntentHelper.createChangeRemoteControlerMetadataIntent(context,
                    station.getName(),
                    station.getCurrentTitle(),
                    station.getLogoLarge());
            context.startService(resumeIntent);
        }
    }

    public static void sendChangeRemoteControlerMetadataAction(final Context context, String stationName, String stationLogo) {
        Intent resumeIntent =  PlayerServiceIntentHelper.createChangeRemoteControlerMetadataIntent(context,
                stationName,
                "",
                stationLogo);
        context.startService(resumeIntent);
    }

    @Inject Bus mBus;

    @Inject RadioDeApi mApi;
    @Inject AudioManager mAudioManager;
    @Inject StatusNotifier mStatusNotifier;
    @Inject RequestProcessor mNetworkRequestProcessor;
    @Inject MetadataReporter mMetadataReporter;
    @Inject PlayLogger mPlayLogger;

    @Inject Prefs mPrefs;
    @Inject Tracker mTracker;
    @Inject HeadPhoneListener mHeadPhoneListener;
    @Inject BluetoothListener mBluetoothListener;
    @Inject ErrorNotifier mErrorNotifier;
    @Inject RemoteMediaControlManager mRemoteMediaControlManager;
    @Inject StatusBarNotifier mStatusBarNotifier;
    @Inject ConnectivityMonitor mConnectivityMonitor;

    // Commands executor : queue requests will start processing from those executors
    private Executor mCommandRequestExecutor;

    /**
     * Taken from the "eventSource" extra of each start intent, or empty when there are no extras;
     * it decides whether a pause is tracked as a Widget button press.
     */
    private String mEventSource;
    /**
     * Volatile because updateTitle writes it from whichever thread changes the title, while
     * ResumeRequest reads it on the worker thread to restore a podcast's title.
     */
    private volatile String mCurrentPlayingTitle;
    /**
     * -1 marks that nothing is loaded; the tracking check, isPodcast() and the resume fallback
     * compare against these sentinels.
     */
    private long mCurrentStationId = -1L;
    private long mCurrentPodcastEpisode = -1L;
    private PlayableStream mCurrentStream;
    /**
     * Gates only the "first start after idle" clause of the tracking check in startPlayingImpl;
     * once set it stays true for the life of the service.
     */
    private boolean isTrackingInitialized = false;
    /**
     * Copied from the station in PlayRequest and passed to WidgetHelper.setStoppedStation when the
     * task is removed.
     */
    private boolean currentPlayableIsPodcast;

    /**
     * Replaced on every station start; StreamTimeoutRunnable may set it to null from the handler's
     * thread, so code that reads it after start() checks for null again.
     */
    RadioStreamPlayer mRadioStreamer;
    /**
     * Set by PlayRequest before it subscribes; the stream callbacks read its name and subdomain
     * when they call startPlayingImpl.
     */
    Station mCurrentDStation;

    // Main event loop for this service
    Handler mHandler = new Handler();

    // Stream Location resolution Subscription
    private Subscription mStationStreamSubscription;

    // Station metadata subscription for the remote controller
    private Subscription mPlayerSubscription;


    /**
     * Armed around RadioStreamPlayer.start() in startPlayingImpl and removed right after; it is
     * kept in a field so removeCallbacks receives the same instance that was posted.
     */
    private Runnable mTimeoutRunnable;


    /**
     * Command Request runner Delegate
     * for stop/play/resume so that we don't block the main lock on core player service activities
     */
    private final class PlayRequest implements Runnable {

        private final long mStationId;
        private final long mPodcastEpisode;
        private final boolean mStartPlayback;

        public PlayRequest(final long stationId, final long podcastEpisode, final boolean startPlayback) {
            mStationId = stationId;
            mPodcastEpisode = podcastEpisode;
            mStartPlayback = startPlayback;
        }

        @Override
        public void run() {
            // Drops any stream resolution still attached from an earlier request, so only the
            // newest request reaches startPlayingImpl through it.
            RxUtils.safeUnsubscribe(mStationStreamSubscription);
            try {
                // Blocking API fetch on the worker thread; an exception from it or from any later
                // step in this block lands in the catch below.
                mCurrentDStation = mApi.getStationBlocking(mStationId);

                String name = mCurrentDStation.getName();
                boolean isPodcast = mCurrentDStation.isPodcast();
                String logo = mCurrentDStation.getLogoLarge();
                // Persisting before the stream is resolved means getLastPlayedStation(), which the
                // widget and remote-control updates read, already reports this playable even if
                // starting it fails.
                mPrefs.setLastPlayedStation(mStationId, mPodcastEpisode, name, isPodcast, logo);
                currentPlayableIsPodcast = mCurrentDStation.isPodcast();

                if (mCurrentDStation.isPodcast()) {

                    // Maps the station to the stream of the requested episode;
                    // PodcastStreamCallback then posts the start to mHandler instead of calling
                    // startPlayingImpl on this thread.
                    PodcastToPlayableStreamMapper podcastStreamMapper = new PodcastToPlayableStreamMapper(mPodcastEpisode);
                    mStationStreamSubscription = Observable.just(mCurrentDStation)
                            .map(podcastStreamMapper)
                            .subscribe(new PodcastStreamCallback(PlayerService.this, mStationId, mPodcastEpisode, mStartPlayback));

                } else {
                    // With no scheduler in the chain, the mapping to stream URLs, the
                    // preferred-stream choice and StationStreamCallback all run synchronously on
                    // this worker thread.
                    mStationStreamSubscription = Observable.just(mCurrentDStation)
                            .lift(OperatorOnBackpressureDrop.<Station>instance())
                            .map(new StationToPlayableStreamUrlMapper())
                            .map(new PreferredStreamMapper(mNetworkRequestProcessor))
                            .subscribe(new StationStreamCallback(PlayerService.this, mStationId, mStartPlayback));
                }
            } catch (Exception ex) {
                // On failure the player is stopped without fading, ERRORED is published with a
                // null stream and the title is cleared to null.
                Log.e(TAG, "Exception occurred when starting station/podcast: " + mStationId + "/" + mPodcastEpisode, ex);
                stopPlaying(false);
                updatePlayingState(mStationId, mPodcastEpisode, null, PlayerState.ERRORED);
                updateTitle(mStationId, mPodcastEpisode, null);
            }
        }
    }

    private final class StopRequest implements Runnable {

        @Override
        public void run() {
            // Fades out when playing (rampDown true); onDestroy and the PlayRequest failure path
            // call stopPlaying(false) directly instead.
            stopPlaying(true);
        }
    }

    private final class ResumeRequest implements Runnable {

        @Override
        public void run() {
            // Copies the stored playable into locals up front, because updatePlayingState rewrites
            // the same fields from player callbacks.
            final long stationId = mCurrentStationId;
            final long podcastEpisode = mCurrentPodcastEpisode;
            final PlayableStream stream = mCurrentStream;
            final String name = mCurrentStationName;
            // Stations resume the stored stream with episode -1 and no title until
            // onMetadataChanged supplies one. Podcasts keep their episode and title and ask
            // ExoPlayer to continue (startAtPreviousPos true).
            if (!isPodcast() ) {
                startPlayingImpl(stationId, -1, stream, null, true, name, mCurrentStationSubDomain, false);
            } else {
                try {
                    // Looper.prepare throws RuntimeException if this worker thread already has a
                    // Looper, so a repeated podcast resume on the same thread ignores that
                    // exception.
                    Looper.prepare();
                } catch (RuntimeException e) {
                    // Looper thread already created.
                }
                startPlayingImpl(stationId, podcastEpisode, stream, mCurrentPlayingTitle, true, name, mCurrentStationSubDomain, true);
            }


        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The executor must exist before any command arrives in onStartCommand. All starts run in
        // order inside one try, so an exception from any of them is printed and skips every
        // component after it.
        try {

            // The command requests are really just time-sensitive runnables
            // We want to queue these request up in the order they are initiated and
            // process them in the same order on background/executor thread; main thread is not blocked

            initializeRequestExecutor();

            // Initialize components

            // Register Status bar notifier
            mStatusBarNotifier.start(mBus);

            mPlayLogger.start();

            mMetadataReporter.start();

            // start Listening headphone Plug/unplug
            mHeadPhoneListener.start();

            mBluetoothListener.start();


            mConnectivityMonitor.start();

            mRemoteMediaControlManager.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * initialize instance variables needed to marshall commands off main queue
     */
    private void initializeRequestExecutor() {
        // Uses one thread and a queue that holds a single waiting task; since core equals max, the
        // 0 ms keep-alive never retires the thread. Only the SerialExecutor wrapper is stored, and
        // onErrorListener calls this method again to swap in a fresh pair.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
                // parallelism settings
                0L, TimeUnit.MILLISECONDS,
                // configure no waiting for threads to terminate
                new LinkedBlockingQueue<Runnable>(1));
        // bounded blocking queue as an underlying queue

        mCommandRequestExecutor = new SerialExecutor(executor);
    }

    /**
     * Returning null makes the service start-only, so every command arrives through a startService
     * intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Do not allow binding to this service
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart this sticky service with a null intent, and such an intent is
        // ignored.
        if (intent != null) {
            final String action = intent.getAction();

            if (intent.getExtras() != null) {
                // Reset on every command, so a source from an earlier intent never carries over.
                mEventSource = intent.getExtras().getString("eventSource", "");
            } else {
                mEventSource = "";
            }

            switch (action) {
                case "de.calteto.android.service.action.ENQUEUE":
                    handleLoadAction(intent, false);
                    break;
                case "de.calteto.android.service.action.PLAY":
                    handleLoadAction(intent, true);
                    break;
                case "de.calteto.android.service.action.NEXT":
                    handleNextOrPerviousAction(true);
                    break;
                case "de.calteto.android.service.action.PREVIOUS":
                    handleNextOrPerviousAction(false);
                    break;
                case "de.calteto.android.service.action.STOP":
                    // STOP and AUDIOFOCUS_LOSS both go through stop(), which hands a StopRequest
                    // to the command executor.
                    stop();
                    break;
                case "de.calteto.android.service.action.RESUME":
                    handleResumeAction();
                    break;
                case "de.calteto.android.service.action.PAUSE_OR_RESUME":
                    // When StreamUtils.isActive reports the current state as active, a stop is
                    // queued; any other state takes the resume path. A pause is tracked only when
                    // the source is "Widget", while every resume through this toggle is tracked as
                    // a Widget PLAY.
                    if (StreamUtils.isActive(mState)) {
                        stop();
                        if (mEventSource.compareTo("Widget") == 0) {
                            mTracker.trackButton(ButtonEvent.PAUSE, "", "Widget", -1);
                        }
                    } else {
                        handleResumeAction();
                        mTracker.trackButton(ButtonEvent.PLAY, "", "Widget", -1);
                    }
                    break;
                case "de.calteto.android.service.action.SHUTDOWN":
                    stopSelf();
                    break;
                case "de.calteto.android.service.action.CHANGE_REMOTE_CONTROLER_METADATA":
                    // Name and logo are kept in fields so the subscription below, which can fire
                    // long after this intent, still has them.
                    stationName = intent.getStringExtra("de.calteto.android.service.extra.STATION_NAME");
                    stationLogo = intent.getStringExtra("de.calteto.android.service.extra.STATION_LOGO");
                    // Replacing the previous subscription keeps a single listener on the station
                    // metadata stream, so each metadata event updates the remote controls once.
                    if (mPlayerSubscription != null) {
                        RxUtils.safeUnsubscribe(mPlayerSubscription);
                    }
                    mPlayerSubscription = mMetadataReporter.mPlayerClient.mStationMetadata.subscribe(new Action1<StationMetadata>() {
                        @Override
                        public void call(StationMetadata stationMetadata) {
                            // Null raw metadata becomes an empty title; the station id and podcast
                            // flag come from the last played playable that PlayRequest persisted.
                            String streamTitle = "";
                            if (stationMetadata.mRawMetadata != null) {
                                streamTitle = stationMetadata.mRawMetadata;
                            }

                            SimplePlayable lastStation = mPrefs.getLastPlayedStation();
                            mRemoteMediaControlManager.setStationTitleAndMetadata(stationName, stationLogo, streamTitle, lastStation.getStationId(), lastStation.isPodcast());
                        }
                    });
                    break;
                case "de.calteto.android.service.action.ENABLE_NEXT_PREVIOUS":
                    mRemoteMediaControlManager.enableNextPreviousButtons();
                    break;
                case "de.calteto.android.service.action.DISABLE_NEXT_PREVIOUS":
                    mRemoteMediaControlManager.disableNextPreviousButtons();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; such a restart
        // can deliver the null intent checked at the top.
        return START_STICKY;
    }

    /**
     * An episode of -1 is the station sentinel; any other value, including 0, counts as a podcast.
     */
    private boolean isPodcast() { return mCurrentPodcastEpisode != -1L; }

    @Override
    public void onDestroy() {

        // rampDown false skips the roughly 50 ms fade loop; listeners and notifiers are stopped
        // afterwards, before super.onDestroy().
        stopPlaying(false);

        if (ApiConst.isValidId(mCurrentStationId)) {
            final long elapsed = mPlayLogger.getAudiblePlayingDuration();
            final long elapsedSec = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);
        }

        // stop listening to headphone Plug/unplug
        mHeadPhoneListener.stop();

        mBluetoothListener.stop();

        mMetadataReporter.stop();

        mPlayLogger.stop();

        mRemoteMediaControlManager.stop();

        // Unregister Status bar notifier
        mStatusBarNotifier.stop();

        // Both subscriptions are released so neither stream resolution nor metadata updates reach
        // the destroyed service.
        RxUtils.safeUnsubscribe(mStationStreamSubscription);
        RxUtils.safeUnsubscribe(mPlayerSubscription);

        super.onDestroy();

        // After super.onDestroy() the instance is handed to LeakCanary's RefWatcher, which reports
        // it if it is not garbage-collected.
        RefWatcher refWatcher = LeakCanaryManager.getInstance();
        refWatcher.watch(this);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // No stopPlaying call happens here; removing the task only stops the notifier, shows the
        // stopped widget layout and cancels all status bar notifications.
        mStatusBarNotifier.stop();

        // Update Widget
        WidgetHelper.getInstance();
        WidgetHelper.setStoppedStation(this, currentPlayableIsPodcast);

        super.onTaskRemoved(rootIntent);

        // Clear the notification on the status bar
        mStatusBarNotifier.mNotificationManager.cancelAll();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void stop() {
        // delegate this to background task executor
        StopRequest stopper = new StopRequest();
        mCommandRequestExecutor.execute(stopper);
    }

    /**
     * Runs on the worker thread (station resolution, resume) or on mHandler (podcast callback). It
     * decides whether to do nothing, report an error, enqueue or start a player. It is the only
     * place that stores the station name and subdomain.
     */
    final void startPlayingImpl(final long stationId, final long episodeId, final PlayableStream stream,
                                final String broadcastTitle, final boolean startPlayback, final String stationName, final String subdomain, boolean startAtPreviousPos) {

        if (!ApiConst.isValidId(stationId)) {
            Log.e(TAG, "Ignoring invalid identifier player start");
            return;
        }

        // grab the current state once, as this will be used multiple times
        // and it can potentially change on _another thread_ during our execution on this worker thread
        final PlayerState currentState = mState;
        // Same station, same episode and an active state mean a duplicate request; a request for
        // any other station first clears the error shown for the previous one.
        if (mCurrentStationId == stationId) {
            if (mCurrentPodcastEpisode == episodeId && StreamUtils.isActive(currentState)) {
                // already playing, nothing to do
                return;
            }
        } else {
            mErrorNotifier.notify(new ClearErrorEvent(false, this.getClass().getSimpleName()));
        }

        // Report the start of playing when switching playables or on the first start after the idle state
        if (mCurrentStationId != stationId && mCurrentStationId != -1L ||
                mCurrentPodcastEpisode != episodeId && mCurrentPodcastEpisode != -1L ||
                !isTrackingInitialized && currentState != PlayerState.IDLE) {

            // Example: playing station 5 and requesting 7 makes the first clause true, so start is
            // tracked once. In a fresh service with id -1 and mState IDLE all three clauses are
            // false, so nothing is tracked until the state leaves IDLE, for example after an
            // ENQUEUE.
            isTrackingInitialized = true;
            mTracker.trackStartPlaying();
        }

        // Switching playables while active or errored stops the old one first, with a fade when it
        // was playing.
        if ((mCurrentStationId != stationId || mCurrentPodcastEpisode != episodeId)
                && (StreamUtils.isActive(currentState) || currentState == PlayerState.ERRORED)) {
            // currently playing something different than requested
            final long elapsed = mPlayLogger.getAudiblePlayingDuration();
            final long elapsedSec = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);
            stopPlaying(true);
        }

        // A null stream means resolution failed; ERRORED is published with the requested ids, so
        // the status and widget report the playable that failed.
        if (stream == null) {
            // Unable to play the stream
            Log.w(TAG, "Unable to find a valid stream for stationId: " + stationId);
            updatePlayingState(stationId, episodeId, null, PlayerState.ERRORED);
            updateTitle(stationId, episodeId, broadcastTitle);

        } else {
            // We've got a stream to work with

            // Check if we have acquire audio focus before doing anything else
            final boolean isAudioFocusGranted = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

            // The stream is still stored with the ERRORED state, so a later resume can retry it.
            if (!isAudioFocusGranted) {
                Log.w(TAG, "Unable to acquire audio focus. Can't play stationId: " + stationId);
                updatePlayingState(stationId, episodeId, stream, PlayerState.ERRORED);
                updateTitle(stationId, episodeId, broadcastTitle);

            } else {
                // All good to go: We have audio focus and have a good stream URL to work with

                // Signal that we are no longer errored in favor of encouraging further retries
                if (currentState == PlayerState.ERRORED) {
                    // This IDLE update must run before the ids are stored below.
                    // updatePlayingState rewrites mCurrentStationId and mCurrentPodcastEpisode and
                    // sets mCurrentStream to null, so it gets the old ids and the new values are
                    // written afterwards.
                    updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, null, PlayerState.IDLE);
                }

                // persist the current station, episode identifier and the current
                // stream so we don't have to request it when the playable is resumed
                this.mCurrentStationId = stationId;
                this.mCurrentPodcastEpisode = episodeId;
                mCurrentStream = stream;

                this.mCurrentStationName = stationName;
                this.mCurrentStationSubDomain = subdomain;

                // Update the session-specific playing title
                // signal a Playing station update to any listeners
                updateTitle(stationId, episodeId, broadcastTitle);

                // Let the player begin the Media decode(start playback) process...
                if (startPlayback) {
                    // Seconds from the prefs become milliseconds; for example, 5 s gives 5000.
                    final int bufferSize = (int) TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS);
                    ExoPlayerRadioDePlayer exoPlayer = ExoPlayerRadioDePlayer.getInstance(getApplicationContext(), mStateHandler, mHandler, bufferSize);

                    // The ExoPlayer instance is stopped before the RadioStreamPlayer is created,
                    // so it does not keep playing alongside the new player.
                    if (!isPodcast() || DeviceUtils.isJellyBean()) {
                        exoPlayer.stop();
                        mRadioStreamer = new RadioStreamPlayer(stream,
                                TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS),
                                mStateHandler, getApplicationContext());

                        mTimeoutRunnable = new StreamTimeoutRunnable(this);

                        // The 10 000 ms timeout is posted on mHandler and removed as soon as
                        // start() returns. If start() runs longer, StreamTimeoutRunnable resets
                        // the decoder, sets mRadioStreamer to null and reports a network error.
                        mHandler.postDelayed(mTimeoutRunnable, 10000L);

                        mRadioStreamer.start();

                        mHandler.removeCallbacks(mTimeoutRunnable);


                        // Checked again because the timeout runnable may have set mRadioStreamer
                        // to null while start() was running.
                        if (mRadioStreamer != null) {
                            mRadioStreamer.setVolume(1.0f);
                        }
                    } else {
                        // A fresh start passes the stream; the no-argument variant is used only
                        // when ResumeRequest sets startAtPreviousPos.
                        if(!startAtPreviousPos) {
                            exoPlayer.startStream(stream);
                        }else{
                            exoPlayer.startStream();
                        }
                    }
                } else {
                    // ENQUEUE requests end here: the stream is stored and published as ENQUEUED
                    // without starting a player, although audio focus was already requested above.
                    updatePlayingState(stationId, episodeId, stream, PlayerState.ENQUEUED);
                }
            }
        }
    }
    /**
     * Remember the currently playing title and notify any interested parties about it
     */
    private void updateTitle(long stationId, long episodeId, String broadcastTitle) {
        // Written before the notifier call, so a resume on the worker thread uses the title that
        // was last announced.
        mCurrentPlayingTitle = broadcastTitle;
        mStatusNotifier.notifyMetadata(stationId, episodeId, broadcastTitle);
    }

    /**
     * Move the Player State Machine into the given state, update any appropriate listeneres, notifiers, ui, etc
     */
    private void updatePlayingState(long stationId, long episodeId, PlayableStream stream, PlayerState state) {

        if (ApiConst.isValidId(stationId) && state == PlayerState.STOPPED) {
            final long elapsed = mPlayLogger.getAudiblePlayingDuration();
            final long elapsedSec = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);
        }

        // process appropriate broadcasts/notifications
        // Broadcast state changes when you enter/exit the listed states
        mCurrentStationId = stationId;
        // Every state change overwrites the current ids and stream. Callers pass the current
        // values to keep them, or new ones, such as a null stream, to replace them.
        mCurrentPodcastEpisode = episodeId;
        mCurrentStream = stream;

        final long broadcastId = mCurrentStationId;
        final long episodeId1 = mCurrentPodcastEpisode;

        String msg = null;

        try {
            switch (state) {
                case IDLE:
                    break;

                // PLAYING starts the play log and puts the remote controls and widget into playing
                // mode, picking the widget variant from the last played playable's podcast flag.
                case PLAYING:
                    msg = "Playing";
                    mPlayLogger.logStarted();


                    mRemoteMediaControlManager.setPlaybackStatePlaying();
                    WidgetHelper.getInstance();
                    WidgetHelper.setPlayingStation(getApplicationContext(), mPrefs.getLastPlayedStation().isPodcast());
                    break;

                case STOPPED:
                    msg = "Stopped";
                    mRemoteMediaControlManager.setPlaybackStatePaused();
                    WidgetHelper.getInstance();
                    WidgetHelper.setStoppedStation(getApplicationContext(), mPrefs.getLastPlayedStation().isPodcast());
                    PlayLogger.stopHeartBeat();
                    break;

                case BUFFERING:
                    // encountered a buffer underflow, re-buffering
                    msg = "Buffering";
                    // mState still holds the previous state here, because it is only updated in
                    // finally. So only a drop from PLAYING into BUFFERING counts as an
                    // interruption and a reconnect.
                    if (mState == PlayerState.PLAYING) {
                        mPlayLogger.logInterrupted();
                        mPlayLogger.incrementflagReconnect();
                    }
                    break;

                case CONNECTING:
                    // requesting a stream for playing
                    msg = "Connecting";
                    // Needs a non-null mCurrentStream; a null stream throws, the catch logs "Error
                    // entering state" and finally still publishes CONNECTING.
                    mPlayLogger.logConnecting(mCurrentStationId, mCurrentStream.mStreamUrl, StreamType.Unknown, StreamMethod.Stream);
                    WidgetHelper.getInstance();
                    Context context = this.getApplicationContext();
                    // Switches the widget to its connecting layout: the play, stop and error
                    // images are hidden and the text and progress bar are shown.
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.widget_play_stop);
                    remoteViews.setViewVisibility(R.id.image_play, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.image_stop, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.image_decoder_failed, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.text_connecting, RelativeLayout.VISIBLE);
                    remoteViews.setViewVisibility(R.id.progress_bar, RelativeLayout.VISIBLE);
                    WidgetHelper.updateWidget(context, remoteViews);

                    break;

                case ERRORED:
                    msg = "Decoder Failed";
                    mPlayLogger.logFailed();

                    // Blocking station lookup on the calling thread; if it throws, the widget
                    // update below is skipped but ERRORED is still published in finally.
                    final String subdomain = mApi.getStationBlocking(mCurrentStationId).getSubdomain();

                    WidgetHelper.getInstance();
                    context = this.getApplicationContext();
                    remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.widget_play_stop);
                    remoteViews.setViewVisibility(R.id.image_play, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.image_stop, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.image_decoder_failed, RelativeLayout.VISIBLE);
                    remoteViews.setViewVisibility(R.id.text_connecting, RelativeLayout.GONE);
                    remoteViews.setViewVisibility(R.id.progress_bar, RelativeLayout.GONE);
                    WidgetHelper.updateWidget(context, remoteViews);
                    break;

                case ENQUEUED:
                    break;

                default:
                    throw new IllegalArgumentException("Unsupported Player State: " + mState);
            }
        } catch (Exception e) {
            // This return does not skip finally: notifyStatus and the mState write run for every
            // state, even after an exception.
            msg = "Error entering state " + state;
            Log.e(TAG, msg, e);
            return;
        } finally {

            // mState is assigned last, after the notifier, so the switch above compares against
            // the previous state.
            mStatusNotifier.notifyStatus(broadcastId, episodeId1, state, msg);
            mState = state;
        }
    }


    private void stopPlaying(final boolean rampDown) {
        // Only the RadioStreamPlayer branch abandons audio focus; the ExoPlayer branch only stops
        // the shared instance.
        if (isPodcast() && !DeviceUtils.isJellyBean()) {
            final int bufferSize = (int) TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS);
            ExoPlayerRadioDePlayer exoPlayer = ExoPlayerRadioDePlayer.getInstance(getApplicationContext(), mStateHandler, mHandler, bufferSize);
            exoPlayer.stop();
        } else {
            if (mRadioStreamer != null) {
                // ramp down the volume before stopping
                if (rampDown && mState == PlayerState.PLAYING) {
                    double i;
                    i = 1;
                    int j = 5;
                    do {
                        i -= 0.2;
                        mRadioStreamer.setVolume((float) i);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                        j--;
                    } while (j > 0);
                }

                mRadioStreamer.stop();

            }

            // Release the audio focus
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }


    private void handleNextOrPerviousAction(final boolean isNext) {

        // Steps the current episode of the current station by one: episode 3 gives 4 for next and
        // 2 for previous. With a station loaded (episode -1), next gives 0 and previous gives -2.
        long newId = isNext ? (mCurrentPodcastEpisode + 1) : (mCurrentPodcastEpisode - 1);

        PlayRequest playRequest = new PlayRequest(mCurrentStationId, newId, true);
        mCommandRequestExecutor.execute(playRequest);
    }

    private void handleLoadAction(Intent intent, boolean doPlay) {
        // Extract the identifiers from ther given intent
        long id = intent.getLongExtra("de.calteto.android.service.extra.STATION_ID", -1L);
        long episodeId = intent.getLongExtra("de.calteto.android.service.extra.PODCAST_EPISODE_NUMBER", -1L);

        // Only the station id is checked; the episode id, -1 by default, is passed through
        // unchanged.
        if (ApiConst.isValidId(id)) {
            // Append this to the command executor queue
            PlayRequest playRequest = new PlayRequest(id, episodeId, doPlay);
            mCommandRequestExecutor.execute(playRequest);
        } else {
            Log.e(TAG, String.format("Invalid Player Service Play Request: identifier: %s", id));
        }
    }

    private void handleResumeAction() {
        ResumeRequest resumeRequest = new ResumeRequest();
        mCommandRequestExecutor.execute(resumeRequest);

        // With no station id, stream or name known, MainActivity is opened with deep-linking and
        // auto-play extras, and the ResumeRequest queued above is still run.
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        if(mCurrentStationId == -1L &&
                mCurrentStream == null &&
                mCurrentStationName == null){
            Intent mainIntent = new Intent(PlayerService.this,
                    MainActivity.class);
            mainIntent.putExtra("is_deep_linking", true);
            mainIntent.putExtra("is_auto_play", true);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity(mainIntent);
        }
    }
    /////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////

    /**
     * to be used for playback
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            // Reads mRadioStreamer once into a local; only this player's volume is changed, never
            // the ExoPlayer's.
            final RadioStreamPlayer radio = mRadioStreamer;

            switch (focusChange) {
                // Ducking lowers the volume to 0.2 and a transient loss mutes it to 0.0; both log
                // an interruption but keep the player running. AUDIOFOCUS_GAIN restores 1.0 only
                // when mState is PLAYING.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (radio != null) {
                        radio.setVolume(0.2f);
                        mPlayLogger.logInterrupted();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (radio != null) {
                        radio.setVolume(0.0f);
                        mPlayLogger.logInterrupted();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss goes through the queued stop, so it fades out like a user
                    // stop.
                    stop();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (radio != null && mState == PlayerState.PLAYING) {
                        radio.setVolume(1.0f);
                        mPlayLogger.logStarted();
                    }
                    break;
            }
        }
    };

    /**
     * Radio StreamPlayer interface implementation to handle Radio player states and error
     */
    RadioStreamPlayer.RadioStreamPlayerCallback mStateHandler = new RadioStreamPlayer.RadioStreamPlayerCallback() {

        @Override
        public void onConnecting() {
            // Each player callback publishes the current ids and stream with the new state, so
            // these fields must already describe the playable being started.
            updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, mCurrentStream, PlayerState.CONNECTING);
        }

        @Override
        public void onBuffering() {
            updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, mCurrentStream, PlayerState.BUFFERING);
        }

        @Override
        public void onPlaying() {
            updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, mCurrentStream, PlayerState.PLAYING);
        }

        @Override
        public void onMetadataChanged(final IcyMetadata icyMetadata) {
            boolean isValidMetadata = false;

            // accept only titles that look like "artist - title" and contain no markup or links
            if (icyMetadata.radioTitle != null) {
                // The title must be text, a space, one of "-", "mit", "von" or a space, another
                // space, then more text. "Artist - Song" passes, while "Station News" fails and
                // the previous title stays.
                if (icyMetadata.radioTitle.matches("^(.+) (-|mit|von| ) (.+)$")) {
                    if (!icyMetadata.radioTitle.matches("::|>>|<<|<.*>|http://")) {
                        isValidMetadata = true;
                    }
                }
            }

            if (isValidMetadata) {
                updateTitle(mCurrentStationId, mCurrentPodcastEpisode, icyMetadata.radioTitle);
            }

        }

        @Override
        public void onStopped() {
            updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, mCurrentStream, PlayerState.STOPPED);
        }

        @Override
        public void onErrorListener(final ErrorReason error) {
            // After ERRORED a fresh executor replaces mCommandRequestExecutor, so commands sent
            // afterwards go to the new one.
            updatePlayingState(mCurrentStationId, mCurrentPodcastEpisode, mCurrentStream, PlayerState.ERRORED);
            // reset the request executor to clear out the command queue
            initializeRequestExecutor();
        }
    };
}
