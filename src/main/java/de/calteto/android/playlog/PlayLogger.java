/*
 * Turns player lifecycle calls into play log events and hands them to a PlayLogDispatcher.
 * logConnecting must come first: it creates or reuses the PlayLogState that logStarted, logFailed,
 * logInterrupted and the heartbeat build their events from, and those calls do nothing while no
 * state exists. logStarted begins a heartbeat repeating every 60 s on the given Handler, and
 * logFailed and logInterrupted stop it. activate and deactivate add and remove a connectivity
 * callback that keeps the current connection kind, which every event records.
 */
package de.calteto.android.playlog;

import android.os.Handler;

import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.network.ConnectivityMonitor;
import de.calteto.android.network.ConnectivityType;

import java.lang.ref.WeakReference;

import timber.log.Timber;

@SuppressWarnings( "WeakerAccess" )
public class PlayLogger implements PlayLoggerTracker
{
    private static final String TAG = PlayLogger.class.getSimpleName();

    /**
     * The heartbeat ping every <code>HEARTBEAT_PERIOD_IN_MILLI_SECONDS</code> milliseconds
     */
    private static final int HEARTBEAT_PERIOD_IN_MILLI_SECONDS = 60000;

    protected PlayLogState mLoggedState;
    /**
     * Stays None until the monitor reports a change after activate.
     */
    protected ConnectivityType mConnectivity = ConnectivityType.None;
    protected final int mBufferTimeSec;
    protected final PlayLogDispatcher mPlayLogDispatcher;
    protected final Ticker mTicker;

    private final ConnectivityMonitor mConnectivityMonitor;
    /**
     * Static, so the heartbeat runnable and handler are shared by all PlayLogger instances; each
     * constructor replaces the handler and each startHeartBeat replaces the runnable.
     */
    private static HeartBeatRunnable mHeartbeater;
    private static Handler mHandler;

    private ConnectivityMonitor.ConnectivityCallback mConnectivityChangedHandler = new ConnectivityMonitor.ConnectivityCallback()
    {
        @Override
        public void onChanged( ConnectivityType type )
        {
            mConnectivity = type;
        }
    };

    public PlayLogger( PlayLogDispatcher playLogDispatcher,
                       ConnectivityMonitor connectivityMonitor,
                       int bufferTimeSec,
                       Ticker ticker,
                       Handler handler )
    {
        mPlayLogDispatcher = playLogDispatcher;
        mConnectivityMonitor = connectivityMonitor;
        mBufferTimeSec = bufferTimeSec;
        mTicker = ticker;
        mHandler = handler;
    }

    @Override
    public void logConnecting( long stationId, String streamUrl, StreamType streamType, StreamMethod streamMethod )
    {
        Timber.tag( TAG ).i( "logConnecting()" );
        // The state is updated before the event is built, so a reconnect to the same station and
        // URL already carries the raised reconnect count.
        createOrUpdateState( stationId, streamUrl, streamType, streamMethod, mTicker );

        mPlayLogDispatcher.sendEvent(
                PlayLogEvent.buildFrom( mLoggedState,
                                        PlayerEventType.Connecting,
                                        mConnectivity,
                                        mBufferTimeSec,
                                        mTicker.getCurrentTimeMs() ) );
    }

    @Override
    public void logStarted()
    {
        Timber.tag( TAG ).i( "logStarted()" );
        if ( mLoggedState == null )
        {
            return;
        }
        startHeartBeat();

        // Comes right after startHeartBeat; it restarts the wait watch's current interval and
        // zeroes the playback watch, so for a new state the time between Connecting and Started is
        // not counted.
        mLoggedState.flagInterruptionEnd();

        mPlayLogDispatcher.sendEvent(
                PlayLogEvent.buildFrom( mLoggedState,
                                        PlayerEventType.Started,
                                        mConnectivity,
                                        mBufferTimeSec,
                                        mTicker.getCurrentTimeMs() ) );
    }

    @Override
    public void logFailed()
    {
        Timber.tag( TAG ).i( "logFailed()" );
        if ( mLoggedState == null )
        {
            return;
        }
        stopHeartBeat();

        mPlayLogDispatcher.sendEvent(
                PlayLogEvent.buildFrom( mLoggedState,
                                        PlayerEventType.Failed,
                                        mConnectivity,
                                        mBufferTimeSec,
                                        mTicker.getCurrentTimeMs() ) );
    }

    @Override
    public void logInterrupted()
    {
        Timber.tag( TAG ).i( "logInterrupted()" );
        if ( mLoggedState == null )
        {
            return;
        }
        stopHeartBeat();

        // Pausing both watches before building the event lets the Interrupted event carry the
        // playback time up to this moment.
        mLoggedState.flagInterruption();

        mPlayLogDispatcher.sendEvent(
                PlayLogEvent.buildFrom( mLoggedState,
                                        PlayerEventType.Interrupted,
                                        mConnectivity,
                                        mBufferTimeSec,
                                        mTicker.getCurrentTimeMs() ) );
    }

    /**
     * Returns the state's wait time, summed over all playing stretches, or 0 before logConnecting
     * has run.
     */
    public long getAudiblePlayingDuration()
    {
    	long duration = 0;
    	if(null != mLoggedState)
    	{
    		duration = mLoggedState.getWaitTimeMs();
    	}
    	return duration;
    }

    @Override
    public void activate()
    {
        mConnectivityMonitor.setCallback( mConnectivityChangedHandler );
    }

    @Override
    public void deactivate()
    {
        // Also cancels any pending heartbeat, in the same way as stopHeartBeat.
        mConnectivityMonitor.unregisterCallback( mConnectivityChangedHandler );

        if ( mHandler != null && mHeartbeater != null )
        {
            mHandler.removeCallbacks( mHeartbeater );
        }
        mHeartbeater = null;
    }

    private void createOrUpdateState( long stationId, String streamUrl, StreamType streamType, StreamMethod streamMethod, Ticker ticker )
    {
        // A new state, with fresh stopwatches and zero reconnects, is made when there is none or
        // the station id or stream URL differs; repeated connects to the same pair only raise the
        // count, so three connects to station 42 with one URL give a count of 2.
        if ( mLoggedState == null || mLoggedState.getStationId() != stationId || !mLoggedState.getStreamUrl().equals( streamUrl ) )
        {
            mLoggedState = PlayLogState.create( stationId, streamUrl, streamType, streamMethod, ticker );
        }
        else
        {
            mLoggedState.flagReconnected();
        }
    }

    @Override
    public void startHeartBeat()
    {
        Timber.tag(TAG).d("startHeartBeat()");

        mHeartbeater = new HeartBeatRunnable( this );
        if ( mHandler != null )
        {
            // The first heartbeat fires one period after Started, not immediately.
            mHandler.postDelayed( mHeartbeater, HEARTBEAT_PERIOD_IN_MILLI_SECONDS );
        }
    }

    @Override
    public void stopHeartBeat()
    {
        Timber.tag( TAG ).d( "stopHeartBeat()" );

        if ( mHandler != null && mHeartbeater != null )
        {
            mHandler.removeCallbacks( mHeartbeater );
        }
        mHeartbeater = null;
    }

    @Override
    public void incrementflagReconnect()
    {
        if ( mLoggedState != null )
        {
            mLoggedState.flagReconnected();
        }
    }

    /**
     * Holds the logger weakly so a pending post does not keep it alive; once it has been collected
     * the runnable neither logs nor reschedules.
     */
    private static class HeartBeatRunnable implements Runnable
    {
        WeakReference<PlayLogger> mLoggerWeak;

        public HeartBeatRunnable( PlayLogger logger )
        {
            mLoggerWeak = new WeakReference<>( logger );
        }

        @Override
        public void run()
        {
            logHeartbeat();

            PlayLogger logger = mLoggerWeak.get();
            if ( logger != null && mHandler != null )
            {
                // Reschedules the runnable held in the static field, which is the one set by the
                // latest startHeartBeat.
                mHandler.postDelayed( mHeartbeater, HEARTBEAT_PERIOD_IN_MILLI_SECONDS );
            }
        }

        private void logHeartbeat()
        {
            Timber.tag( TAG ).i( "logHeartbeat() %s", Thread.currentThread().getId() );
            // Builds from the logger's current state; the heartbeat is started only by logStarted,
            // which returns early when no state exists.
            PlayLogger logger = mLoggerWeak.get();
            if ( logger != null )
            {
                logger.mPlayLogDispatcher.sendEvent(
                        PlayLogEvent.buildFrom( logger.mLoggedState,
                                                PlayerEventType.Heartbeat,
                                                logger.mConnectivity,
                                                logger.mBufferTimeSec,
                                                logger.mTicker.getCurrentTimeMs() ) );
            }
        }
    }
}
