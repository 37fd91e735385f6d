/*
 * Hands out one AtomicReference per string key, creating it on the first request and returning the
 * same instance afterwards. Both constructor branches build an empty HashMap, so the byte argument
 * changes nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceMap {
    public final HashMap references;

    public ReferenceMap(final byte b) {
        switch (b) {
            case 1: {
                this.references = new HashMap();
                break;
            }
            default: {
                this.references = new HashMap();
                break;
            }
        }
    }

    public AtomicReference getOrCreateReference(final String key) {
        // Locking on this makes the check-then-insert atomic, so two threads asking for the same
        // new key share one reference.
        synchronized (this) {
            if (!this.references.containsKey(key)) {
                this.references.put(key, new AtomicReference());
            }
            return (AtomicReference) this.references.get(key);
        }
    }
}
