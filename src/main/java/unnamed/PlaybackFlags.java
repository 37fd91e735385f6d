/*
 * Two static AtomicBoolean flags, both starting false, that any code can read or set atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlaybackFlags {
    public static final AtomicBoolean syncInProgress = new AtomicBoolean(false);

    public static final AtomicBoolean updateInProgress = new AtomicBoolean(false);
}
