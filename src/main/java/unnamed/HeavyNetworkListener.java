package unnamed;

/**
 * A screen that can tell whether the network is there for a request, and whether a heavy one
 * (a download) may run now, asking the user where the settings forbid it.
 */
public interface HeavyNetworkListener {
    boolean isNetworkRequired();

    boolean checkHeavyNetwork(String actionType);
}
