/*
 * Holds two process-wide atomic references, a current one and a pending one, that any code in the
 * package can read or swap.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceHolder {
    public static final AtomicReference currentRef = new AtomicReference<>();
    public static final AtomicReference pendingRef = new AtomicReference<>();

    static {
        new AtomicBoolean();
    }
}
