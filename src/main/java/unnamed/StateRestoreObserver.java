/*
 * Watches load events for a StateRestoringAdapter and removes itself at the first error after the
 * initial event. The firstEvent flag makes the first event a no-op. Removal goes through the
 * adapter's observer registry; when the registry empties, its callback is also removed from the
 * shared listener list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StateRestoreObserver implements Action {
    public final StateRestoringAdapter adapter;
    public boolean firstEvent;

    public StateRestoreObserver(StateRestoringAdapter stateRestoringAdapter) {
        this.adapter = stateRestoringAdapter;
        this.firstEvent = true;
    }

    // Ignores the first event; on a later error state it allows state restoration and unregisters itself
    @Override
    public final Object invoke(Object obj) {
        ObserverEvent observerEvent = (ObserverEvent) obj;
        observerEvent.getClass();
        if (this.firstEvent) {
            this.firstEvent = false;
        } else if (observerEvent.source.state instanceof LoadStateError) {
            StateRestoringAdapter stateRestoringAdapter = this.adapter;
            // Changes the policy only if it is PREVENT and policyOverridden is not set, so a
            // policy chosen elsewhere is left alone.
            if (stateRestoringAdapter.getStateRestorationPolicy() == RestorePolicy.PREVENT && !stateRestoringAdapter.policyOverridden) {
                stateRestoringAdapter.setStateRestorationPolicy(RestorePolicy.ALLOW);
            }
            ObserverRegistry observerRegistry = stateRestoringAdapter.observerRegistry;
            observerRegistry.getClass();
            CopyOnWriteArrayList copyOnWriteArrayList = observerRegistry.listeners;
            // The list is copy-on-write, so removing this observer from inside a callback does not
            // disturb a dispatch that is already running.
            copyOnWriteArrayList.remove(this);
            // The registry's own callback is removed only after its last listener is gone.
            if (copyOnWriteArrayList.isEmpty()) {
                Action action = (Action) observerRegistry.callbackRef.get();
                if (action != null) {
                    RegistryHolder registryHolder = observerRegistry.registryHolder;
                    registryHolder.getClass();
                    ServiceFactoryHolder serviceFactoryHolder = registryHolder.factoryHolder;
                    serviceFactoryHolder.getClass();
                    ((CopyOnWriteArrayList) ((ListenerList) serviceFactoryHolder.target).items).remove(action);
                }
            }
        }
        return agb.a;
    }
}
