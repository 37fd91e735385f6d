/*
 * Callbacks for a PlayerSession: only attach must be implemented, the event, start and stop hooks
 * do nothing by default, and onRequest returns the same result that createFailedFuture builds.
 */
package unnamed;

import android.os.Bundle;

public interface ServiceCallbacks {
    static CustomCommandTask createFailedFuture() {
        return j62.D(new js9(-6));
    }

    void attach(PlayerSession session);

    default void onEvent(PlayerSession session, SessionEvent event) {
    }

    default CustomCommandTask onRequest(PlayerSession session, ServiceRequest request, Bundle args) {
        return j62.D(new js9(-6));
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
