/*
 * Wraps a downstream CoroutineUtils2 and shuts the given ThreadPoolExecutor down after each
 * forwarded onError or onNext call.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownSubscriber extends CoroutineUtils2
{
    public final CoroutineUtils2 downstream;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownSubscriber(final CoroutineUtils2 downstream, final ThreadPoolExecutor executor)
    {
        this.downstream = downstream;
        this.executor = executor;
    }

    @Override
    public void onError(final Throwable t)
    {
        final ThreadPoolExecutor executor = this.executor;

        // The finally block shuts the executor down even when the downstream onError throws. The
        // exception still propagates to the caller after shutdown.
        try
        {
            this.downstream.onError(t);
        }
        finally
        {
            executor.shutdown();
        }
    }

    @Override
    public void onNext(final BuilderHolder t)
    {
        final ThreadPoolExecutor executor = this.executor;

        // The same rule applies here. ThreadPoolExecutor.shutdown lets already queued tasks finish
        // but rejects new ones, and calling it again is harmless.
        try
        {
            this.downstream.onNext(t);
        }
        finally
        {
            executor.shutdown();
        }
    }
}
