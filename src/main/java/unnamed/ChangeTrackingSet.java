/*
 * Passes a Set to the base handler and adds a public mutable dirty flag.
 */
package unnamed;

import java.util.Set;

public final class ChangeTrackingSet extends AbstractEventHandler {
    public boolean dirty;

    public ChangeTrackingSet(Set set) {
        super(set);
    }
}
