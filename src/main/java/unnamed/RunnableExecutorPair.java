/*
 * Node pairing a Runnable with the Executor to run it on, chained through the mutable next field;
 * the shared empty instance has both set to null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair {
    public static final RunnableExecutorPair empty = new RunnableExecutorPair();
    public final Executor executor;
    public RunnableExecutorPair next;
    public final Runnable runnable;

    public RunnableExecutorPair() {
        this.runnable = null;
        this.executor = null;
    }

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
