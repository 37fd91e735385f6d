/*
 * Creates WorkerThreads named AdWorker(WebViewStartup) # followed by a number that starts at 1 and
 * grows per factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebViewThreadFactory implements ThreadFactory {
    public final int poolId;
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public WebViewThreadFactory(int poolId) {
        this.poolId = poolId;
    }

    @Override
    public final Thread newThread(Runnable target) {
        // getAndIncrement gives concurrent callers distinct numbers.
        int threadNumber = threadCount.getAndIncrement();
        // Capacity is the 26-character prefix plus the digits, for example 27 for thread 5.
        StringBuilder nameBuilder = new StringBuilder(26 + String.valueOf(threadNumber).length());
        String name = PreferenceWriter.appendInt(threadNumber, "AdWorker(WebViewStartup) #", nameBuilder);
        return new WorkerThread(this, target, name, target);
    }
}
