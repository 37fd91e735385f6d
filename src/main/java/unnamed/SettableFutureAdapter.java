/*
 * Wraps a FutureState as an Observer: completion goes through set or setException, and the
 * remaining methods forward to the wrapped state.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Settable future backed by [FutureState] that logs an error when a
 * value or exception is provided more than once.
 */
public class SettableFutureAdapter implements Observer {
    public final FutureState future = new FutureState();

    public final boolean set(Object obj) {
        boolean zTrySet = this.future.trySet(obj);
        // A second completion does not throw; it is logged under the SettableFuture tag and
        // reported to the caller as false.
        if (!zTrySet) {
            ComponentRegistry.INSTANCE.logger.error("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return zTrySet;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.future.addListener(listener, executor);
    }

    public final void setException(Throwable throwable) {
        // Unlike set, this method does not return the outcome; a rejected exception is only
        // logged.
        if (this.future.trySetException(throwable)) {
            return;
        }
        ComponentRegistry.INSTANCE.logger.error("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        return this.future.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the stored value directly instead of asking the future, so this is true only while
        // that value is a Cancellation.
        return this.future.value instanceof Cancellation;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }
}
