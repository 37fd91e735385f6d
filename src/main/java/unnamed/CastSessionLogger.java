package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public final class CastSessionLogger implements SessionManagerListener {
  public static final CastSessionLogger INSTANCE = new CastSessionLogger();

  public void onSessionEnded(final Session session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.debug("Cast session ended: %s", CastStatusText.describe(error));
  }

  public void onSessionEnding(final Session session) {
    logSessionState((CastSession) session, "ending");
  }

  public void onSessionResumeFailed(final Session session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.warn("Cast session resume failed: %s", CastStatusText.describe(error));
  }

  public void onSessionResumed(final Session session, final boolean wasSuspended) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    Log2.logger.debug("Cast session resumed: wasSuspended = %s, connected = %s, remoteMediaClient = %s", wasSuspended, castSession.isConnected(), castSession.getRemoteMediaClient() != null);
  }

  public void onSessionResuming(final Session session, final String sessionId) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    sessionId.getClass();
    logSessionState(castSession, "resuming");
  }

  public void onSessionStartFailed(final Session session, final int error) {
    ((CastSession) session).getClass();
    Log2.logger.warn("Cast session start failed: %s", CastStatusText.describe(error));
  }

  public void onSessionStarted(final Session session, final String sessionId) {
    CastSession castSession = (CastSession) session;
    castSession.getClass();
    sessionId.getClass();
    logSessionState(castSession, "started");
  }

  public void onSessionStarting(final Session session) {
    logSessionState((CastSession) session, "starting");
  }

  public void onSessionSuspended(final Session session, final int reason) {
    ((CastSession) session).getClass();
    Log2.logger.warn("Cast session suspended: reason = %s", reason);
  }

  public static void logSessionState(CastSession castSession, String stage) {
    Log2.logger.debug("Cast session %s: connected = %s, connecting = %s, remoteMediaClient = %s", stage, castSession.isConnected(), castSession.isConnecting(), castSession.getRemoteMediaClient() != null);
  }
}
