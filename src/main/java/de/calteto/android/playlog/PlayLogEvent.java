/*
 * Holds a snapshot of one play log entry: station and stream details and timer readings taken from
 * a PlayLogState at build time, plus the event type, connectivity, buffer time and timestamp
 * passed by the caller. The constructor is private, so buildFrom is the only way to make one, and
 * with no setters an event does not change after it is built, even while the state's timers keep
 * running.
 */
package de.calteto.android.playlog;

import de.calteto.android.network.ConnectivityType;

public class PlayLogEvent
{
    private PlayerEventType mEventType;
    private ConnectivityType mConnectivityType;
    private long mBufferTimeSec;
    private long mTimeStampMs;

    private long mStationId;
    private int mReconnect;
    private long mWaitTime;
    private String mStreamUrl;
    private StreamMethod mStreamMethod;
    private StreamType mStreamType;
    private long mPlaybackTimeMs;

    private PlayLogEvent()
    {
    }

    /**
     * Reads the state's stopwatches at the moment of the call, so the recorded wait time is the
     * elapsed time then, not a live value; the state argument must be non-null since its getters
     * are called directly.
     */
    public static PlayLogEvent buildFrom( PlayLogState state, PlayerEventType eventType, ConnectivityType connectionType, long bufferTimeSec, long timestamp )
    {
        PlayLogEvent instance = new PlayLogEvent();
        instance.mStationId = state.getStationId();
        instance.mReconnect = state.getReconnect();
        instance.mWaitTime = state.getWaitTimeMs();
        instance.mStreamUrl = state.getStreamUrl();
        instance.mStreamMethod = state.getStreamMethod();
        instance.mStreamType = state.getStreamType();

        instance.mEventType = eventType;
        instance.mConnectivityType = connectionType;
        instance.mBufferTimeSec = bufferTimeSec;
        instance.mTimeStampMs = timestamp;

        // Playback time is recorded only for Interrupted events and is -1 for every other type; an
        // interruption after 5000 ms of playback stores 5000, while a Started event built at the
        // same moment stores -1.
        instance.mPlaybackTimeMs = eventType == PlayerEventType.Interrupted ? state.getPlaybackTimeMs() : -1;

        return instance;
    }

    public long getStationId()
    {
        return mStationId;
    }

    public PlayerEventType getEventType()
    {
        return mEventType;
    }

    public int getReconnectCount()
    {
        return mReconnect;
    }

    public long getWaitTimeMs()
    {
        return mWaitTime;
    }

    public String getStreamUrl()
    {
        return mStreamUrl;
    }

    public StreamMethod getStreamMethod()
    {
        return mStreamMethod;
    }

    public StreamType getStreamType()
    {
        return mStreamType;
    }

    public long getTimestampMs()
    {
        return mTimeStampMs;
    }

    public ConnectivityType getConnectionType()
    {
        return mConnectivityType;
    }

    public long getBufferTimeSec()
    {
        return mBufferTimeSec;
    }

    public long getPlaybackTimeMs() { return mPlaybackTimeMs; }

    @Override
    public String toString()
    {
        return "PlayLogEvent{" +
                "mEventType=" + mEventType +
                ", mConnectivityType=" + mConnectivityType +
                ", mBufferTimeSec=" + mBufferTimeSec +
                ", mTimeStampMs=" + mTimeStampMs +
                ", mStationId=" + mStationId +
                ", mReconnect=" + mReconnect +
                ", mWaitTime=" + mWaitTime +
                ", mStreamUrl='" + mStreamUrl + '\'' +
                ", mStreamMethod=" + mStreamMethod +
                ", mStreamType=" + mStreamType +
                ", mPlaybackTimeMs=" + mPlaybackTimeMs +
                '}';
    }
}
