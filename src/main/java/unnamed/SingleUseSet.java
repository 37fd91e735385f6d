/*
 * Event handler over a set whose close notifies listeners with CLOSE only the first time. Later
 * calls do nothing, and synchronized keeps concurrent calls from notifying twice.
 */
package unnamed;

import java.util.Set;

public final class SingleUseSet extends AbstractEventHandler {
    public boolean closed;

    public final synchronized void close() {
        if (!closed) {
            notifyListeners(ListenerEvents.CLOSE);
            closed = true;
        }
    }

    public SingleUseSet(Set set) {
        super(set);
    }
}
