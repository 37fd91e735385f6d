/*
 * Future that combines a `Deferred`, which holds the result, the listeners and the cancellation
 * state, with a `ScheduledFuture`, which supplies the delay and ordering. `get`, `isDone`,
 * `isCancelled` and `addListener` go to the `Deferred`. `getDelay` and `compareTo` go to the
 * scheduled future. Cancellation starts at the `Deferred` and reaches the scheduled task only if
 * that succeeds.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends ItemFactory
    implements ScheduledFuture, Observer, Future {
  public final Deferred delegate;
  public final ScheduledFuture scheduledFuture;

  public ScheduledListenableFuture(Deferred deferred, ScheduledFuture scheduledFuture) {
    super((byte) 11);
    this.delegate = deferred;
    this.scheduledFuture = scheduledFuture;
  }

  @Override
  public final void addListener(Runnable runnable, Executor executor) {
    this.delegate.addListener(runnable, executor);
  }

  @Override // java.util.concurrent.Future, java.util.concurrent.ScheduledFuture
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // If the `Deferred` has already finished or was already cancelled, this returns false and the
    // scheduled task is left alone. For example, `cancel(true)` after completion returns false and
    // the timer is untouched.
    boolean cancelled = cancelDelegate(mayInterruptIfRunning);
    if (cancelled) {
      this.scheduledFuture.cancel(mayInterruptIfRunning);
    }
    return cancelled;
  }

  @Override // java.lang.Comparable
  public final int compareTo(Object obj) {
    Delayed delayed = (Delayed) obj;
    // Ordering follows the scheduled future's delay, so instances sort correctly in delay queues;
    // a non-`Delayed` argument throws `ClassCastException`.
    return this.scheduledFuture.compareTo(delayed);
  }

  @Override // java.util.concurrent.Future
  public final Object get() throws InterruptedException, ExecutionException {
    return this.delegate.get();
  }

  @Override // java.util.concurrent.Future
  public final Object get(long timeout, TimeUnit timeUnit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // The timeout limits the wait for the `Deferred`'s result, not the scheduled start time.
    return this.delegate.get(timeout, timeUnit);
  }

  @Override // java.util.concurrent.Delayed
  public final long getDelay(TimeUnit timeUnit) {
    return this.scheduledFuture.getDelay(timeUnit);
  }

  @Override // java.util.concurrent.Future
  public final boolean isCancelled() {
    return this.delegate.isCancelled();
  }

  @Override // java.util.concurrent.Future
  public final boolean isDone() {
    return this.delegate.isDone();
  }

  @Override
  public final Object getDelegate() {
    return this.delegate;
  }

  /**
   * Cancels only the `Deferred`; callers who use this directly must cancel the scheduled future
   * themselves if it should stop.
   */
  public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
    return this.delegate.cancel(mayInterruptIfRunning);
  }
}
