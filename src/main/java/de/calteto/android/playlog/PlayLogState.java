/*
 * Tracks one listening session for a station and stream URL: a reconnect counter and two
 * stopwatches that start when the state is created. flagInterruption pauses both watches, and
 * flagInterruptionEnd resumes the wait watch, keeping its total, while restarting the playback
 * watch from zero. The wait time therefore accumulates across interruptions, and the playback time
 * covers only the stretch since the last resume.
 */
package de.calteto.android.playlog;

public class PlayLogState
{
    private long mStationId;
    private int mReconnect;
    private StopWatch mWaitTimeStopWatch;
    private StopWatch mPlaybackTimeStopWatch;
    private String mStreamUrl;
    private StreamType mStreamType;
    private StreamMethod mStreamMethod;

    private PlayLogState( long stationId, String streamUrl, StreamType streamType, StreamMethod streamMethod, Ticker ticker )
    {
        this( ticker );

        mStationId = stationId;
        mStreamUrl = streamUrl;
        mStreamType = streamType;
        mStreamMethod = streamMethod;
    }

    private PlayLogState( Ticker ticker )
    {
        mWaitTimeStopWatch = new StopWatch( ticker );
        mPlaybackTimeStopWatch = new StopWatch( ticker );

        mWaitTimeStopWatch.start();
        mPlaybackTimeStopWatch.start();
    }

    public static PlayLogState create( long stationId, String streamUrl, StreamType streamType, StreamMethod streamMethod, Ticker ticker )
    {
        return new PlayLogState( stationId, streamUrl, streamType, streamMethod, ticker );
    }

    public synchronized void flagInterruption()
    {
        mWaitTimeStopWatch.stop();
        mPlaybackTimeStopWatch.stop();
    }

    /**
     * Example: play 10 s, get interrupted for 3 s, resume and read 4 s later; the wait time is 10
     * + 4 = 14 s and the playback time is 4 s.
     */
    public synchronized void flagInterruptionEnd()
    {
        mWaitTimeStopWatch.start();
        mPlaybackTimeStopWatch.reset();
        mPlaybackTimeStopWatch.start();
    }

    /** non-caching accessor to retrieve the current wait time at the time of access */
    public synchronized long getWaitTimeMs()
    {
        return mWaitTimeStopWatch.getElapsedTime();
    }

    public synchronized long getPlaybackTimeMs() { return mPlaybackTimeStopWatch.getElapsedTime(); }

    public void flagReconnected()
    {
        mReconnect++;
    }

    public int getReconnect()
    {
        return mReconnect;
    }

    public long getStationId()
    {
        return mStationId;
    }

    public String getStreamUrl()
    {
        return mStreamUrl;
    }

    public StreamType getStreamType()
    {
        return mStreamType;
    }

    public StreamMethod getStreamMethod()
    {
        return mStreamMethod;
    }
}
