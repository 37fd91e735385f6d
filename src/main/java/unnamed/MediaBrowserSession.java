/*
 * Concrete media browser that passes its context, service component, callback and root hints
 * straight to the base constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

public final class MediaBrowserSession extends MediaBrowserBase {
    public MediaBrowserSession(Context context, ComponentName serviceComponent, ImaLoaderHolder callback, Bundle rootHints) {
        super(context, serviceComponent, callback, rootHints);
    }
}
