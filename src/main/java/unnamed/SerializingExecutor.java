/*
 * Links submitted work into a chain: each submission is attached to the task produced by the
 * previous one and becomes the new tail. execute passes runnables straight to the wrapped service,
 * outside that chain.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerializingExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    public Task lastTask = Tasks.d(null);

    public SerializingExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    public final Task submitRunnable(final Runnable runnable) {
        // The lock makes reading and replacing lastTask a single step, so two concurrent
        // submitters never attach to the same predecessor.
        synchronized (this.lock) {
            Task k = this.lastTask.k(this.executor, new TaskDispatcher((byte) 24, runnable));
            this.lastTask = k;
            return k;
        }
    }

    public final Task submitCallable(Callable callable) {
        synchronized (this.lock) {
            Task k = this.lastTask.k(this.executor, new TaskDispatcher((byte) 23, callable));
            this.lastTask = k;
            return k;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
