/*
 * Coroutine exception handler registered under the key given to its constructor. Its entry point K
 * only reads the stored priority byte, and its three private handlers have empty bodies.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends ContextElementBase implements CoroutineExceptionHandler {
    public final byte priority;

    public CoroutineErrorHandler(ContextKey key, byte priority) {
        this.priority = priority;
        super(key);
    }

    private final void handleFailure(ExecutionContext context, Throwable exception) {
    }

    private final void handleCancellation(ExecutionContext context, Throwable exception) {
    }

    private final void handleCompletion(ExecutionContext context, Throwable exception) {
    }

    // Uncaught exceptions are ignored.
    @Override
    public final void K(ExecutionContext context, Throwable throwable) {
        byte priority = this.priority;
    }
}
