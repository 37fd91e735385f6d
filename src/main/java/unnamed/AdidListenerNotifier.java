/*
 * Delivers one adid value to every non-null entry of a callback list when run. The type byte
 * decides how entries are treated. With 0, each entry is a timeout wrapper: its timer is
 * cancelled, its inner listener is called and then detached. With any other value, each entry is
 * itself the listener.
 */
package unnamed;

import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.scheduler.TimerOnce;

import java.util.ArrayList;

public final class AdidListenerNotifier implements Runnable {
    public final byte type;
    public final ArrayList callbacks;
    public final String adid;

    public AdidListenerNotifier(final byte type, final String adid, final ArrayList callbacks) {
        this.type = type;
        this.callbacks = callbacks;
        this.adid = adid;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                // The size is read once before the loop, and null entries are skipped rather than
                // causing a failure.
                final int size = this.callbacks.size();
                for (int i = 0; i < size; i++) {
                    final OnAdidReadListener onAdidReadListener2 = (OnAdidReadListener) this.callbacks.get(i);
                    if (onAdidReadListener2 != null) {
                        onAdidReadListener2.onAdidRead(this.adid);
                    }
                }
                return;
            }
            case 0: {
                final int size = this.callbacks.size();
                for (int i = 0; i < size; i++) {
                    final AdjustTimeoutCallback adjustTimeoutCallback = (AdjustTimeoutCallback) this.callbacks.get(i);
                    if (adjustTimeoutCallback != null) {
                        // The timer is cancelled before the listener is called, so the wrapper's
                        // timeout is stopped by the time the adid is handed over.
                        final TimerOnce timeoutTimer = adjustTimeoutCallback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        final OnAdidReadListener onAdidReadListener = adjustTimeoutCallback.getOnAdidReadListener();
                        if (onAdidReadListener != null) {
                            onAdidReadListener.onAdidRead(this.adid);
                        }
                        // Clearing the listener after delivery leaves the wrapper with nothing to
                        // call a second time.
                        adjustTimeoutCallback.setOnAdidReadListener(null);
                    }
                }
                return;
            }
        }
    }
}
