/*
 * Holds a key object and an Executor together in two final fields.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackExecutorPair {

    public final Executor executor;
    public final Object key;

    public CallbackExecutorPair(Object key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }
}
