/*
 * Declares the controls of a play-logging tracker: switching it on and off, a heartbeat, and
 * events for each stage of a stream connection, from connecting through started, interrupted or
 * failed.
 */
package de.calteto.android.interfaces;

import de.calteto.android.playlog.StreamMethod;
import de.calteto.android.playlog.StreamType;

/**
 * Allows to control play logging tracker.
 **/

public interface PlayLoggerTracker {
    void activate();
    void deactivate();
    void startHeartBeat();
    void stopHeartBeat();
    void logConnecting(long stationId, String streamUrl,
                       StreamType streamType, StreamMethod streamMethod);
    void logStarted();
    void logInterrupted();
    void logFailed();
    void incrementflagReconnect();
}
