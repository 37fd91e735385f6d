package unnamed;

/**
 * Listener of NetworkStateMonitor: told on the monitor's thread when the active network gains or
 * loses internet access (see NetworkStateMonitor.updateCapabilities).
 */
public interface NetworkListener {
    void onNetworkStateChanged(boolean isConnected);
}
