package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.media3.common.util.Assertions;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's one Cast state, used on the main thread: the Cast framework's CastContext once it has loaded (or the
 * error that stopped it), the session listeners added before that, and the Cast parameters asked for while it
 * loads. AppApplication starts the load (CastContext.getSharedInstance) and hands its outcome to
 * onCastContextLoaded or onCastContextLoadFailure. It does what androidx.media3.cast.Cast does in newer media3
 * versions; the served media3-cast 1.10.0 cannot pass Cast parameters (a CastOptions.Modifier) to its start.
 * The Cast button of the main menu (CastMenuController) takes its route selector from here, as media3's
 * MediaRouteButtonFactory does from its Cast.
 */
public final class CastManager {

    private static CastManager instance;

    public final List<SessionManagerListener<CastSession>> pendingListeners = new ArrayList<>();
    public final Set<Consumer<MediaRouteSelector>> pendingSelectorListeners = new HashSet<>();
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
        MediaRouteSelector selector = castContext.getMergedSelector();
        notifyPendingSelectorListeners(selector == null ? MediaRouteSelector.EMPTY : selector);
    }

    /** Keeps the error; later starts are refused and the pending parameters are dropped. */
    public void onCastContextLoadFailure(Exception exception) {
        initializing = false;
        pendingModifier = null;
        initError = exception != null ? exception : new UnknownError("Cast context load failed with a null exception.");
        Log.e("Cast", "Failed to load CastContext", initError);
        // The selector cannot become non-empty any more; an empty one keeps no listener waiting for ever.
        notifyPendingSelectorListeners(MediaRouteSelector.EMPTY);
    }

    /**
     * Gives the Cast route selector to the action provider of the menu item once the CastContext has loaded; the
     * future ends with the item, or fails when Cast could not load or offers no routes.
     */
    public ListenableFuture<MenuItem> setUpMediaRouteButton(MenuItem item, MediaRouteActionProvider provider) {
        Assertions.checkMainThread();
        return CallbackToFutureAdapter.getFuture(completer -> {
            Consumer<MediaRouteSelector> listener = selector -> {
                if (selector.isEmpty()) {
                    completer.setException(new IllegalStateException("media route button failed to get the media route selector."));
                } else {
                    provider.setRouteSelector(selector);
                    completer.set(item);
                }
            };
            MediaRouteSelector selector = null;
            if (castContext != null) {
                selector = castContext.getMergedSelector();
                if (selector == null) {
                    selector = MediaRouteSelector.EMPTY;
                }
            } else if (initError != null) {
                selector = MediaRouteSelector.EMPTY;
            } else {
                pendingSelectorListeners.add(listener);
            }
            if (selector != null) {
                listener.accept(selector);
            }
            completer.addCancellationListener(() -> pendingSelectorListeners.remove(listener), ContextCompat.getMainExecutor(context));
            return "MediaRouteButtonFactory.setUpMediaRouteButton";
        });
    }

    private void notifyPendingSelectorListeners(MediaRouteSelector selector) {
        for (Consumer<MediaRouteSelector> listener : pendingSelectorListeners) {
            listener.accept(selector);
        }
        pendingSelectorListeners.clear();
    }
}
