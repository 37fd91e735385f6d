/*
 * Wraps MediaRouter2 for a PlayerController: it reports which routing session is active and
 * registers transfer and route callbacks whose executors post onto a main-looper handler.
 * registerCallbacks and unregisterCallbacks form a pair, and unregistering also clears anything
 * still queued on that handler.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRouter2;
import android.media.RouteDiscoveryPreference;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class RouteSessionManager
{
    public final PlayerController host;

    public final MediaRouter2 router;
    public final TransferCallbackAdapter transferCallback;
    public final MediaRouteCallbackAdapter routeCallback;
    public final Handler mainHandler;

    public RouteSessionManager(PlayerController host, Context context)
    {
        this.host = host;
        this.router = MediaRouter2.getInstance(context);
        this.transferCallback = new TransferCallbackAdapter((byte) 1, this);
        this.routeCallback = new MediaRouteCallbackAdapter();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final SessionState getActiveSession()
    {
        List<MediaRouter2.RoutingController> controllers = router.getControllers();
        int size = controllers.size();
        // Only when the router reports exactly two controllers is the last one taken as the remote
        // session; any other count, one included, returns the shared local session.
        if (size != 2) {
            return PlayerController.LOCAL_SESSION;
        } else {
            int indexOfLast = controllers.size() - 1;
            MediaRouter2.RoutingController controller = controllers.get(indexOfLast);

            SessionStateBuilder builder = new SessionStateBuilder(1);
            builder.flags = 20;
            builder.sessionId = controller.getId();
            return builder.build();
        }
    }

    public final void registerCallbacks()
    {
        router.registerTransferCallback(new HandlerExecutor(mainHandler, (byte) 1), transferCallback);
        ReadOnlyList emptyList = ReadOnlyLists.EMPTY;
        EmptyRouteFeatures features = EmptyRouteFeatures.INSTANCE;
        // A discovery preference with activeScan false, so routes are found passively using the
        // features from EmptyRouteFeatures.
        RouteDiscoveryPreference preference = new RouteDiscoveryPreference.Builder(features, false).build();
        router.registerRouteCallback(new HandlerExecutor(mainHandler, (byte) 1), routeCallback, preference);
    }

    public final void unregisterCallbacks()
    {
        router.unregisterTransferCallback(transferCallback);
        router.unregisterRouteCallback(routeCallback);
        // Passing null removes every pending callback and message, so no queued route event
        // reaches the host after unregistering.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
