/*
 * Notifies the inherited listener set with ConfigOptions.INIT at most once.
 */
package unnamed;

import java.util.Set;

public final class DatabaseInitializer extends AbstractEventHandler {
    public boolean initialized;

    public DatabaseInitializer(Set set) {
        super(set);
    }

    /**
     * Synchronized, so two threads cannot both see the flag unset and notify the listeners twice.
     */
    public final synchronized void initialize() {
        if (!this.initialized) {
            notifyListeners(ConfigOptions.INIT);
            this.initialized = true;
        }
    }
}
