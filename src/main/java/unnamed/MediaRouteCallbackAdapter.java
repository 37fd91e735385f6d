/*
 * MediaRouter2.RouteCallback subclass that overrides none of the callback methods.
 */
package unnamed;

import android.media.MediaRouter2;

public final class MediaRouteCallbackAdapter extends MediaRouter2.RouteCallback {
}
