/*
 * Forwards ConnectivityManager network callbacks to a single target object whose meaning depends
 * on kind. Depending on kind, a callback may set a flag, cache or clear capabilities, post work to
 * the main handler, rebuild a NetworkState, or update a NetworkMonitor's network sets. If a
 * callback has no case for a kind, it falls back to the superclass method. The exception is
 * onLost, whose default branch treats target as a CapabilitiesHolder.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

// One callback type serves several owners; kind selects how target is notified.
public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    /**
     * Equals the kind that the SwitchLambda constructor sets.
     */
    public static final int DEFAULT_KIND = 0;

    public final byte kind;
    public final Object target;

    public NetworkCallbackAdapter(SwitchLambda switchLambda) {
        super();
        this.kind = 0;
        this.target = switchLambda;
    }

    public NetworkCallbackAdapter(NetworkAvailabilityHolder handler) {
        super();
        this.kind = 5;
        this.target = handler;
    }

    public NetworkCallbackAdapter(NetworkChangeListener predicate) {
        super();
        this.kind = 8;
        this.target = predicate;
    }

    public NetworkCallbackAdapter(ConnectivityTracker tracker) {
        super();
        this.kind = 9;
        this.target = tracker;
    }

    /**
     * Constructor for kinds that have no typed constructor, such as 1, 2, 3, 4, 6, 7 and 10.
     * target must be of the class that kind is cast to in the callbacks, or the cast fails on the
     * first callback.
     */
    public NetworkCallbackAdapter(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreNetwork(Network network) {
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 1: {
                FileWatcherHolder holder = (FileWatcherHolder) target;
                holder.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                // Kind 3 does not touch target. It posts a runnable carrying this adapter and true
                // to the main handler, and onLost posts the same runnable with false.
                NetworkCallbackRunnable helper = new NetworkCallbackRunnable(this, true, (byte) 2);
                Helpers.mainHandler().post(helper);
                return;
            }
            case 5:
                ((NetworkAvailabilityHolder) target).available.set(true);
                return;
            // Kind 7 ignores availability; its NetworkMonitor is updated only from link-property,
            // loss and unavailable callbacks.
            case 7:
                break;
            case 8: {
                NetworkChangeListener holder = (NetworkChangeListener) target;
                FlagKey flag = FlagConstants.NETWORK_CALLBACK;
                // The owner is told about the change only while the NETWORK_CALLBACK flag reads
                // true. Otherwise the callback does nothing.
                if ((Boolean) FlagHolder.instance.flags.get(flag)) {
                    holder.onNetworkChanged(true);
                }
                break;
            }
            case 9: {
                ConnectivityTracker tracker = (ConnectivityTracker) target;
                tracker.setConnected(true);
                return;
            }
            default:
                super.onAvailable(network);
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        switch (kind) {
            case 2: {
                // Only the active network's blocked status is handled; changes on other networks
                // are dropped.
                if (!network.equals(((NetworkStateTracker) target).connectivityManager.getActiveNetwork())) {
                    return;
                }
                Logger4.get().debug(NetworkStates.TAG, "Network blocked status changed: " + blocked);
                NetworkStateTracker monitor = (NetworkStateTracker) target;
                Object current = monitor.currentState;
                // Starts from the cached state, or reads an initial one if none exists. The other
                // four fields then carry over into the new state.
                NetworkState latest = (NetworkState) (current == null ? monitor.readInitialState() : current);
                // The check and set happen together under the lock, so a repeat of the same
                // blocked value publishes nothing. setState is called after the lock is released.
                synchronized (monitor.lock) {
                    if (monitor.blocked == blocked) {
                        return;
                    }
                    monitor.blocked = blocked;
                }
                NetworkState updated = new NetworkState(
                        latest.connected,
                        latest.validated,
                        latest.metered,
                        latest.notRoaming,
                        blocked);
                monitor.setState(updated);
                return;
            }
            default:
                super.onBlockedStatusChanged(network, blocked);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 0: {
                // Any capability change is reported as constraints met, without inspecting the
                // capabilities themselves.
                Logger4.get().debug(ConstraintControllers.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback");
                SwitchLambda callback = (SwitchLambda) target;
                callback.invoke(ConstraintsMet.INSTANCE);
                return;
            }
            case 2: {
                Logger4.get().debug(NetworkStates.TAG, "Network capabilities changed: " + capabilities);
                NetworkStateTracker monitor = (NetworkStateTracker) target;
                // Recomputes the whole state from the active network and passes the stored blocked
                // flag along.
                NetworkState status = NetworkStates.activeState(monitor.connectivityManager, monitor.blocked);
                monitor.setState(status);
                return;
            }
            case 4: {
                // Kinds 4 and 6 lock on the class object, so their writes are serialised across
                // all instances. Kind 10 locks only its own holder. onLost clears these caches
                // under the same locks.
                synchronized (CapabilitiesCache.class) {
                    ((CapabilitiesCache) target).capabilities = capabilities;
                    return;
                }
            }
            case 6: {
                synchronized (CapabilitiesStore.class) {
                    ((CapabilitiesStore) target).capabilities = capabilities;
                    return;
                }
            }
            case 10: {
                CapabilitiesHolder holder = (CapabilitiesHolder) target;
                synchronized (holder) {
                    holder.capabilities = capabilities;
                    return;
                }
            }
            default:
                super.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (kind) {
            case 7: {
                NetworkMonitor agent = (NetworkMonitor) target;
                agent.onLinkPropertiesChanged(network, linkProperties);
                return;
            }
            default:
                super.onLinkPropertiesChanged(network, linkProperties);
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0: {
                Logger4.get().debug(ConstraintControllers.TAG, "NetworkRequestConstraintController onLost callback");
                SwitchLambda callback = (SwitchLambda) target;
                // Loss is reported as ConstraintsNotMet built with code 7.
                callback.invoke(new ConstraintsNotMet(7));
                return;
            }
            case 1: {
                FileWatcherHolder holder = (FileWatcherHolder) target;
                holder.setValue(Boolean.FALSE);
                return;
            }
            case 2: {
                Logger4.get().debug(NetworkStates.TAG, "Network connection lost");
                NetworkStateTracker monitor = (NetworkStateTracker) target;
                // A lost network publishes a state with all five fields false, including blocked.
                NetworkState status = new NetworkState(false, false, false, false, false);
                monitor.setState(status);
                return;
            }
            case 3: {
                NetworkCallbackRunnable runnable = new NetworkCallbackRunnable(this, false, (byte) 2);
                Helpers.mainHandler().post(runnable);
                return;
            }
            case 4: {
                synchronized (CapabilitiesCache.class) {
                    ((CapabilitiesCache) target).capabilities = null;
                }
                return;
            }
            case 5:
                ((NetworkAvailabilityHolder) target).available.set(false);
                return;
            case 6: {
                synchronized (CapabilitiesStore.class) {
                    ((CapabilitiesStore) target).capabilities = null;
                }
                return;
            }
            case 7: {
                NetworkMonitor agent = (NetworkMonitor) target;
                synchronized (agent.lock) {
                    NetworkMonitor.LOG.debug("the network is lost");
                    // The network's link properties are dropped only if the network was in the
                    // tracked set. Listeners are notified after the lock is released, and
                    // onUnavailable does the same after clearing both collections.
                    if (agent.networks.remove(network)) {
                        agent.linkProperties.remove(network);
                    }
                }
                agent.notifyListeners();
                return;
            }
            case 8: {
                NetworkChangeListener holder = (NetworkChangeListener) target;
                FlagKey flag = FlagConstants.NETWORK_CALLBACK;
                if ((Boolean) FlagHolder.instance.flags.get(flag)) {
                    holder.onNetworkChanged(false);
                }
                return;
            }
            case 9: {
                ConnectivityTracker tracker = (ConnectivityTracker) target;
                tracker.setConnected(false);
                return;
            }
            // Any kind without a case here, including 10, clears a CapabilitiesHolder's
            // capabilities under that holder's own monitor.
            default: {
                CapabilitiesHolder callback = (CapabilitiesHolder) target;
                synchronized (callback) {
                    callback.capabilities = null;
                }
                return;
            }
        }
    }

    @Override
    public void onUnavailable() {
        switch (kind) {
            case 7: {
                NetworkMonitor agent = (NetworkMonitor) target;
                synchronized (agent.lock) {
                    NetworkMonitor.LOG.debug("all networks are unavailable.");
                    agent.linkProperties.clear();
                    agent.networks.clear();
                }
                agent.notifyListeners();
                return;
            }
            default:
                super.onUnavailable();
        }
    }
}
