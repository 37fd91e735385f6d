/*
 * Snapshot, with no setters, of one play log event, built from the current PlayLogState plus the
 * event kind, connectivity, buffer size and timestamp. Counters and durations are read once in
 * buildFrom, so later changes to the state do not alter an event already queued for sending.
 */
package de.calteto.android.service.playlog;

public class PlayLogEvent {
    private long mTimeStampMs;
    private PlayerEventType mEventType;
    private ConnectivityType mConnectivityType;
    private int mReconnect;
    private long mWaitTime;
    private long mPlaybackTimeMs;
    private long mStationId;
    private StreamMethod mStreamMethod;
    private StreamType mStreamType;
    private String mStreamUrl;
    private long mBufferTimeSec;

    private PlayLogEvent() {
    }

    /**
     * nowChanged becomes the event timestamp, which also orders the event in the dispatcher's
     * pending set.
     */
    public static PlayLogEvent buildFrom(PlayLogState loggedState, PlayerEventType type,
                                         ConnectivityType connectivity, long bufferTimeSec,
                                         long nowChanged) {
        PlayLogEvent result = new PlayLogEvent();
        result.mStationId = loggedState.getStationId();
        result.mReconnect = loggedState.getReconnect();
        // Wait time is the elapsed time of the state's wait stopwatch at the moment the event is
        // built.
        result.mWaitTime = loggedState.getWaitTimeMs();
        result.mStreamUrl = loggedState.getStreamUrl();
        result.mStreamMethod = loggedState.getStreamMethod();
        result.mStreamType = loggedState.getStreamType();
        result.mEventType = type;
        result.mConnectivityType = connectivity;
        result.mBufferTimeSec = bufferTimeSec;
        result.mTimeStampMs = nowChanged;
        // Playback time is read only for Interrupted events; every other kind stores -1. For
        // example, an Interrupted event whose playback stopwatch shows 42000 ms carries 42000,
        // while a Heartbeat carries -1.
        result.mPlaybackTimeMs = (type == PlayerEventType.Interrupted) ? loggedState.getPlaybackTimeMs() : -1;
        return result;
    }

    public long getStationId() {
        return mStationId;
    }

    public PlayerEventType getEventType() {
        return mEventType;
    }

    public int getReconnectCount() {
        return mReconnect;
    }

    public long getWaitTimeMs() {
        return mWaitTime;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public StreamMethod getStreamMethod() {
        return mStreamMethod;
    }

    public StreamType getStreamType() {
        return mStreamType;
    }

    public long getTimestampMs() {
        return mTimeStampMs;
    }

    public ConnectivityType getConnectionType() {
        return mConnectivityType;
    }

    public long getBufferTimeSec() {
        return mBufferTimeSec;
    }

    public long getPlaybackTimeMs() {
        return mPlaybackTimeMs;
    }

    @Override
    public String toString() {
        // hashCode is the identity hash here, since equals and hashCode are not overridden.
        return "PlayLogEvent: " + hashCode() +
               " mTimeStampMs: " + mTimeStampMs +
               " mEventType: " + mEventType +
               " mConnectivityType: " + mConnectivityType +
               " mReconnect: " + mReconnect +
               " mWaitTimeMs: " + mWaitTime +
               " mPlaybackTimeMs: " + mPlaybackTimeMs +
               " mStationId: " + mStationId +
               " mStreamUrl: " + mStreamUrl +
               " mStreamType: " + mStreamType +
               " mStreamMethod: " + mStreamMethod;
    }
}
