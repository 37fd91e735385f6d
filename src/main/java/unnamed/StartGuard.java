/*
 * Holds one process-wide flag, false at start, kept in a static AtomicBoolean so it can be read
 * and set atomically from any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartGuard {
    public static final AtomicBoolean started = new AtomicBoolean(false);
}
