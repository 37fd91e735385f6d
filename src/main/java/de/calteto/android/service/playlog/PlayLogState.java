/*
 * Tracks one station and stream URL across connects and interruptions, using a reconnect count and
 * two stopwatches driven by the same Ticker. The wait stopwatch accumulates across interruptions.
 * The playback stopwatch restarts from zero whenever an interruption ends.
 */
package de.calteto.android.service.playlog;

public class PlayLogState {
    private int mReconnect;
    private StopWatch mWaitTimeStopWatch;
    private StopWatch mPlaybackTimeStopWatch;
    private long mStationId;
    private StreamType mStreamType;
    private StreamMethod mStreamMethod;
    private String mStreamUrl;

    private PlayLogState(long stationId, String streamUrl, StreamType streamType,
                         StreamMethod streamMethod, Ticker ticker) {
        this(ticker);

        this.mStationId = stationId;
        this.mStreamUrl = streamUrl;
        this.mStreamType = streamType;
        this.mStreamMethod = streamMethod;
    }

    /**
     * Both stopwatches start running at creation, so time before the first Started event is
     * counted.
     */
    private PlayLogState(Ticker ticker) {
        mWaitTimeStopWatch = new StopWatch(ticker);
        mPlaybackTimeStopWatch = new StopWatch(ticker);

        mWaitTimeStopWatch.start();
        mPlaybackTimeStopWatch.start();
    }

    public static PlayLogState create(long stationId, String streamUrl, StreamType streamType,
                                      StreamMethod streamMethod, Ticker ticker) {
        return new PlayLogState(stationId, streamUrl, streamType, streamMethod, ticker);
    }

    public synchronized void flagInterruption() {
        mWaitTimeStopWatch.stop();
        mPlaybackTimeStopWatch.stop();
    }

    /**
     * Wait time resumes from its accumulated total; playback time is reset first, so it measures
     * only the time since this resume. For example, if both were stopped at 30000 ms, then after
     * 5000 ms of resumed play wait reads 35000 and playback reads 5000.
     */
    public synchronized void flagInterruptionEnd() {
        mWaitTimeStopWatch.start();
        mPlaybackTimeStopWatch.reset();
        mPlaybackTimeStopWatch.start();
    }

    public synchronized long getWaitTimeMs() {
        return mWaitTimeStopWatch.getElapsedTime();
    }

    public synchronized long getPlaybackTimeMs() {
        return mPlaybackTimeStopWatch.getElapsedTime();
    }

    public void flagReconnected() {
        ++mReconnect;
    }

    public int getReconnect() {
        return mReconnect;
    }

    public long getStationId() {
        return mStationId;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public StreamType getStreamType() {
        return mStreamType;
    }

    public StreamMethod getStreamMethod() {
        return mStreamMethod;
    }
}
