/*
 * A media browser implementation whose remote callback cannot be set. Reading it gives a new
 * callback for the session's current controller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class MediaBrowserImpl
        extends MediaBrowserImplBase {

    /**
     * Ignores the given callback, so getRemoteCallback never returns it.
     */
    @Override
    public final void setRemoteCallback(ControllerCallback callback) {
        // No-op.
    }

    /**
     * Builds a new callback on each call from the session's current controller info.
     */
    @Override
    public final ControllerCallback getRemoteCallback() {

        ControllerCallback callback = new ControllerCallback(
                mSession.getCurrentControllerInfo());
        return callback;
    }

    public MediaBrowserImpl(Context context,
                     String serviceComponent, Bundle rootHints) {
        super(context, serviceComponent, rootHints);
    }
}
