/*
 * Holds the static state shared by aggregate futures, which is a logger and an atomic helper
 * chosen once at class load, plus per-instance volatile fields for a seen set and a remaining
 * count.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public abstract class AggregateFutureState extends BaseRecord {
    public static final ClassLogger logger = new ClassLogger(AggregateFutureState.class, (byte) 2);
    public static final ComposeRunner atomicHelper;

    static {
        Throwable thrown;
        ComposeRunner helper;
        // If building SafeAtomicHelper throws anything, FallbackAtomicHelper is used instead. The
        // failure is logged as SEVERE only after the field is assigned, so class loading still
        // completes.
        try {
            helper = new SafeAtomicHelper();
            thrown = null;
        } catch (Throwable t) {
            thrown = t;
            helper = new FallbackAtomicHelper();
        }
        atomicHelper = helper;
        if (thrown != null) {
            logger.get().logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", thrown);
        }
    }

    public volatile Set seenSet;
    public volatile int remainingSeenCount;
}
