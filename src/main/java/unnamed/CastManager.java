package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.media3.common.util.Assertions;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one Cast state, used on the main thread: the Cast framework's CastContext once it has loaded (or the
 * error that stopped it), the session listeners added before that, and the Cast parameters asked for while it
 * loads. AppApplication starts the load (CastContext.getSharedInstance) and hands its outcome to
 * onCastContextLoaded or onCastContextLoadFailure. It does what androidx.media3.cast.Cast does in newer media3
 * versions; the served media3-cast 1.10.0 cannot pass Cast parameters (a CastOptions.Modifier) to its start.
 */
public final class CastManager {

    private static CastManager instance;

    public final List<SessionManagerListener<CastSession>> pendingListeners = new ArrayList<>();
    public final Context context;
    public CastContext castContext;
    public Throwable initError;
    public boolean initializing;
    public CastOptionsModifier pendingModifier;

    private CastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CastManager getInstance(Context context) {
        Assertions.checkMainThread();
        if (instance == null) {
            instance = new CastManager(context);
        }
        return instance;
    }

    /** True while the CastContext load has not been started: no context, no failure and no load under way. */
    public boolean startInitialization() {
        return castContext == null && initError == null && !initializing;
    }

    /**
     * Keeps the loaded context, applies the parameters asked for while it loaded, registers the queued session
     * listeners and tells them of a session that is already connected.
     */
    public void onCastContextLoaded(CastContext castContext) {
        Assertions.checkMainThread();
        initializing = false;
        this.castContext = castContext;
        if (pendingModifier != null) {
            castContext.applyOptionsModifier(pendingModifier.toCastOptionsModifier());
            pendingModifier = null;
        }
        SessionManager sessionManager = castContext.getSessionManager();
        for (SessionManagerListener<CastSession> listener : pendingListeners) {
            sessionManager.addSessionManagerListener(listener, CastSession.class);
        }
        CastSession castSession = sessionManager.getCurrentCastSession();
        String sessionId = castSession != null ? castSession.getSessionId() : null;
        if (castSession != null && castSession.isConnected() && sessionId != null) {
            for (SessionManagerListener<CastSession> listener : pendingListeners) {
                listener.onSessionStarted(castSession, sessionId);
            }
        }
        pendingListeners.clear();
    }

    /** Keeps the error; later starts are refused and the pending parameters are dropped. */
    public void onCastContextLoadFailure(Exception exception) {
        initializing = false;
        pendingModifier = null;
        initError = exception != null ? exception : new UnknownError("Cast context load failed with a null exception.");
        Log.e("Cast", "Failed to load CastContext", initError);
    }
}
