package unnamed;

import android.net.Network;
import android.net.ConnectivityManager;

/**
 * The main activity's start steps (BaseMainActivity.onCreate): kind 0 runs on the main thread
 * DelayConstants.startupDelay after the start and marks the activity ready (isReady); kind 1 runs
 * on the executor on a fresh start and reads the network state the monitor starts from, off the
 * main thread.
 */
public final class AppStartRunnable implements Runnable {
    public final BaseMainActivity activity;
    public final byte kind;

    public AppStartRunnable(BaseMainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Log2.logger.debug("main activity ready");
                activity.isReady = true;
                return;
            default:
                ConnectivityController controller = activity.connectivityController;
                if (controller == null) {
                    PayloadUtils.throwUninitialized("connectivityController");
                    throw null;
                }
                NetworkStateMonitor monitor = controller.networkStateMonitor;
                ConnectivityManager manager = monitor.getConnectivityManager();
                Network network = manager != null ? manager.getActiveNetwork() : null;
                if (network != null) {
                    monitor.updateCapabilities(network);
                }
        }
    }
}
