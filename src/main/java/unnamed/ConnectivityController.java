package unnamed;

/**
 * The main activity's handle on the app-wide NetworkStateMonitor.
 */
public final class ConnectivityController {
    public final NetworkStateMonitor networkStateMonitor;

    public ConnectivityController(NetworkStateMonitor networkStateMonitor) {
        this.networkStateMonitor = networkStateMonitor;
    }
}
