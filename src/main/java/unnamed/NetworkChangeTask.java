package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Posted by NetworkStateMonitor to its handler. Mode 0 shows the metered state as a debug popup
 * (only posted while debug popups are on); mode 1 tells every listener whether the network now
 * has internet access.
 */
public final class NetworkChangeTask implements Runnable {
    public final NetworkStateMonitor monitor;
    public final boolean value;
    public final byte mode;

    public NetworkChangeTask(NetworkStateMonitor monitor, boolean value, byte mode) {
        this.monitor = monitor;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            Context context = monitor.contextRef.get();
            if (context != null) {
                Toast.makeText(context, "Network metered: " + value, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A copy, so a listener may remove itself while being told.
        for (NetworkListener listener : new ArrayList<>(monitor.listeners)) {
            listener.onNetworkStateChanged(value);
        }
    }
}
