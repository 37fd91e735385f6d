/*
 * Holds a non-null route session together with a handler bound to the main looper, plus a shared
 * logger tagged for this listener.
 */
package unnamed;

import android.os.Looper;

public final class MediaRouteOptHelper {
    public static final CastLogger LOGGER = new CastLogger("MediaRouterOPTListener", null);
    public final LooperHandler handler;
    public final RouteSession session;

    public MediaRouteOptHelper(RouteSession session) {
        Preconditions2.checkNotNull(session);
        this.session = session;
        this.handler = new LooperHandler(Looper.getMainLooper(), (byte) 4);
    }
}
