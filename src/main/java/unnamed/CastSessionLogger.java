/*
 * Logs each Cast session lifecycle callback and changes no state. Start failure, resume failure
 * and suspension are logged as warnings; the rest are debug lines. Error codes are turned into
 * readable names with CastStatusCodes.getStatusCodeString. The starting, started, resuming and
 * ending callbacks share logSessionState, which reports the connected and connecting flags and
 * whether a remote media client exists. One shared INSTANCE serves as the SessionManagerListener.
 */
package unnamed;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public final class CastSessionLogger implements SessionManagerListener<CastSession> {
  public static final CastSessionLogger INSTANCE = new CastSessionLogger();

  /**
   * getClass on the session serves only as a null check that throws NullPointerException. The
   * ended message reports just the error code, not the session state.
   */
  public void onSessionEnded(final CastSession session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.debug("Cast session ended: %s", CastStatusCodes.getStatusCodeString(error));
  }

  public void onSessionEnding(final CastSession session) {
    logSessionState((CastSession) session, "ending");
  }

  public void onSessionResumeFailed(final CastSession session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.warn("Cast session resume failed: %s", CastStatusCodes.getStatusCodeString(error));
  }

  public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    // The remote media client is logged only as a presence flag, true or false, never as the
    // object itself.
    Log2.logger.debug("Cast session resumed: wasSuspended = %s, connected = %s, remoteMediaClient = %s", wasSuspended, castSession.isConnected(), castSession.getRemoteMediaClient() != null);
  }

  public void onSessionResuming(final CastSession session, final String sessionId) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    // sessionId is checked for null but is not included in the log line.
    sessionId.getClass();
    logSessionState(castSession, "resuming");
  }

  public void onSessionStartFailed(final CastSession session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.warn("Cast session start failed: %s", CastStatusCodes.getStatusCodeString(error));
  }

  public void onSessionStarted(final CastSession session, final String sessionId) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    sessionId.getClass();
    logSessionState(castSession, "started");
  }

  public void onSessionStarting(final CastSession session) {
    logSessionState((CastSession) session, "starting");
  }

  public void onSessionSuspended(final CastSession session, final int reason) {
    ((CastSession) session).getClass();
    // The suspension reason is logged as a raw integer and is not mapped through CastStatusCodes.
    Log2.logger.warn("Cast session suspended: reason = %s", reason);
  }

  /**
   * stage fills the first placeholder, for example "starting", followed by the connected flag, the
   * connecting flag and whether a remote media client is present.
   */
  public static void logSessionState(CastSession castSession, String stage) {
    Log2.logger.debug("Cast session %s: connected = %s, connecting = %s, remoteMediaClient = %s", stage, castSession.isConnected(), castSession.isConnecting(), castSession.getRemoteMediaClient() != null);
  }
}
