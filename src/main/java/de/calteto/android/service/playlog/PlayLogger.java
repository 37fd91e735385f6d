/*
 * Turns player lifecycle calls into play log events for the dispatcher. logConnecting creates or
 * updates the shared PlayLogState, and logStarted, logFailed and logInterrupted do nothing until
 * that state exists. While playing, a handler posts a heartbeat event every 60 seconds. logStarted
 * starts the heartbeat, and logFailed, logInterrupted and deactivate stop it. Connectivity is
 * tracked through a monitor callback registered in activate; until the first change it reports
 * None.
 */
package de.calteto.android.service.playlog;

import android.os.Handler;

import de.calteto.android.Prefs;
import de.calteto.android.network.ConnectivityMonitor;

import java.lang.ref.WeakReference;

public class PlayLogger {
    private static final String TAG = PlayLogger.class.getSimpleName();
    protected final PlayLogDispatcher mPlayLogDispatcher;
    protected final Ticker mTicker;
    protected final Prefs mPrefs;
    /**
     * Set by logConnecting; it stays null until then, which makes the other log calls no-ops.
     */
    protected PlayLogState mLoggedState;
    private final ConnectivityMonitor mConnectivityMonitor;
    protected ConnectivityType mConnectivity = ConnectivityType.None;

    private ConnectivityMonitor.ConnectivityCallback mConnectivityChangedHandler = new ConnectivityMonitor.ConnectivityCallback() {
        @Override
        public void onChanged(ConnectivityType newConnectivityType) {
            mConnectivity = newConnectivityType;
        }
    };

    private final static int HEARTBEAT_PERIOD_IN_MILLI_SECONDS = 60000;
    /**
     * Static, so the handler and the current heartbeat runnable are shared by all PlayLogger
     * instances; the Handler binds to the looper of the thread that initializes the class.
     */
    private static Handler mHandler = new Handler();
    private static HeartBeatRunnable mHeartbeater;

    public PlayLogger(PlayLogDispatcher dispatcher, ConnectivityMonitor connectivityMonitor,
                      Prefs prefs, Ticker ticker) {
        mPlayLogDispatcher = dispatcher;
        mConnectivityMonitor = connectivityMonitor;
        mPrefs = prefs;
        mTicker = ticker;
    }

    public void logConnecting(long stationId, String streamUrl, StreamType streamType,
                              StreamMethod streamMethod) {
        // Reconnecting to the same station and URL keeps the state and its stopwatches and bumps
        // the reconnect count.
        createOrUpdateState(stationId, streamUrl, streamType, streamMethod, mTicker);
        mPlayLogDispatcher.sendEvent(PlayLogEvent.buildFrom(mLoggedState,
                                                            PlayerEventType.Connecting,
                                                            mConnectivity,
                                                            mPrefs.getBufferSizeSec(),
                                                            mTicker.getCurrentTimeMs()
        ));
    }

    public void logStarted() {
        if (mLoggedState != null) {
            startHeartBeat();
            // Resumes wait time and restarts playback time from zero, so a later Interrupted event
            // reports the playback time since this start.
            mLoggedState.flagInterruptionEnd();
            mPlayLogDispatcher.sendEvent(PlayLogEvent.buildFrom(mLoggedState,
                                                                PlayerEventType.Started,
                                                                mConnectivity,
                                                                mPrefs.getBufferSizeSec(),
                                                                mTicker.getCurrentTimeMs()
            ));
        }
    }

    public void logFailed() {
        if (mLoggedState != null) {
            stopHeartBeat();
            mPlayLogDispatcher.sendEvent(PlayLogEvent.buildFrom(mLoggedState,
                                                                PlayerEventType.Failed,
                                                                mConnectivity,
                                                                mPrefs.getBufferSizeSec(),
                                                                mTicker.getCurrentTimeMs()
            ));
        }
    }

    public void logInterrupted() {
        if (mLoggedState != null) {
            stopHeartBeat();
            // Stopping the stopwatches before building the event freezes wait and playback time at
            // the interruption, and the Interrupted type makes the event carry the playback time.
            mLoggedState.flagInterruption();
            mPlayLogDispatcher.sendEvent(PlayLogEvent.buildFrom(mLoggedState,
                                                                PlayerEventType.Interrupted,
                                                                mConnectivity,
                                                                mPrefs.getBufferSizeSec(),
                                                                mTicker.getCurrentTimeMs()
            ));
        }
    }

    /**
     * Reports the wait stopwatch, which keeps running outside interruptions; returns 0 before any
     * connect.
     */
    public long getAudiblePlayingDuration() {
        return mLoggedState != null ? mLoggedState.getWaitTimeMs() : 0;
    }

    public void activate() {
        mConnectivityMonitor.setCallback(mConnectivityChangedHandler);
    }

    /**
     * Removes a pending heartbeat and drops the static handler and runnable, so a heartbeat that
     * is already running does not post itself again.
     */
    public void deactivate() {
        mConnectivityMonitor.unregisterCallback(mConnectivityChangedHandler);
        if (mHandler != null) {
            if (mHeartbeater != null) {
                mHandler.removeCallbacks(mHeartbeater);
            }
        }
        mHandler = null;
        mHeartbeater = null;
    }

    private void createOrUpdateState(long stationId, String streamUrl, StreamType streamType,
                                     StreamMethod streamMethod, Ticker ticker) {
        // A new state, with fresh stopwatches and a reconnect count of 0, is made when none exists
        // or the station or URL differs. For example, switching from station 5 to station 7 starts
        // over, while a second connect to station 5 on the same URL makes the count 1.
        if (mLoggedState == null ||
            mLoggedState.getStationId() != stationId ||
            !mLoggedState.getStreamUrl().equals(streamUrl)) {
            mLoggedState = PlayLogState.create(stationId, streamUrl, streamType, streamMethod, ticker);
        } else {
            mLoggedState.flagReconnected();
        }
    }

    private void startHeartBeat() {
        // Each call posts a new runnable and replaces the static reference, which stopHeartBeat
        // uses to cancel it.
        mHeartbeater = new HeartBeatRunnable(this);
        mHandler.postDelayed(mHeartbeater, HEARTBEAT_PERIOD_IN_MILLI_SECONDS);
    }

    public void stopHeartBeat() {
        if (mHandler != null) {
            if (mHeartbeater != null) {
                mHandler.removeCallbacks(mHeartbeater);
            }
        }
        mHeartbeater = null;
    }

    public void incrementflagReconnect() {
        if (mLoggedState != null) {
            mLoggedState.flagReconnected();
        }
    }

    public interface Executer {}

    /**
     * Holds the logger weakly, so a queued heartbeat does not keep the logger alive. Once the
     * logger is collected, the runnable stops sending events but keeps rescheduling itself while
     * the handler exists.
     */
    private static class HeartBeatRunnable implements Runnable {
        WeakReference<PlayLogger> mLoggerWeak;

        public HeartBeatRunnable(PlayLogger logger) {
            mLoggerWeak = new WeakReference<>(logger);
        }

        @Override
        public void run() {
            logHeartbeat();
            if (mHandler != null) {
                // Reposts whatever runnable mHeartbeater currently holds, which is not necessarily
                // this one.
                mHandler.postDelayed(mHeartbeater, HEARTBEAT_PERIOD_IN_MILLI_SECONDS);
            }
        }

        private void logHeartbeat() {
            new StringBuilder("logHeartbeat() ").append(Thread.currentThread().getId());
            PlayLogger logger = mLoggerWeak.get();
            if (logger != null) {
                // mLoggedState is set here because heartbeats are started only from logStarted,
                // after its null check.
                logger.mPlayLogDispatcher.sendEvent(PlayLogEvent.buildFrom(logger.mLoggedState,
                                                                           PlayerEventType.Heartbeat,
                                                                           logger.mConnectivity,
                                                                           logger.mPrefs.getBufferSizeSec(),
                                                                           logger.mTicker.getCurrentTimeMs()
                ));
            }
        }
    }
}
