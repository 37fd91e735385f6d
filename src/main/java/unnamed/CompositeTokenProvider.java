/*
 * Token source that loads payloads through TokenLoaders and logs each pending load with a numeric
 * event code. It then maps the finished loads into a result with TokenResultFunction, run through
 * DirectExecutor. fetchBoth combines two loads into one future and fetchOne uses a single load.
 * loadFirst instead schedules a LoaderTask on firstSource's own executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class CompositeTokenProvider implements TokenSource {
    public final TokenLoader firstSource;
    public final TokenLoader secondSource;
    public final LazyProvider store;
    public final ExecutorService executor;
    public final MetricsLogger logger;

    public CompositeTokenProvider(TokenLoader firstSource,
                                  TokenLoader secondSource,
                                  LazyProvider store,
                                  ExecutorService executor,
                                  MetricsLogger logger) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.store = store;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public final ResultFuture fetchBoth(TokenRequest request, byte[] payloadA, byte[] payloadB) {
        // payloadA goes to the loader that store supplies, not to firstSource. payloadB goes to
        // secondSource, the same loader fetchOne uses.
        TaskFuture loadedFirst = ((TokenLoader) store.get()).load(payloadA);
        logger.logEvent(20307, loadedFirst);
        TaskFuture loadedSecond = secondSource.load(payloadB);
        logger.logEvent(20305, loadedSecond);

        // Both pending loads are wrapped into one combined future. TokenResultFunction gets flag 1
        // here and 0 in fetchOne, so it can tell the two paths apart.
        ResultFuture[] parts = {loadedFirst, loadedSecond};

        return FutureUtils.transform(
                ChainedFuture.from(
                        new CombinedFuture(
                                FixedList.of(parts),
                                true
                        )
                ),
                new TokenResultFunction(this, request, (byte) 1),
                DirectExecutor.INSTANCE
        );
    }

    @Override
    public final ResultFuture fetchOne(TokenRequest request, byte[] payload) {
        TaskFuture loaded = secondSource.load(payload);
        logger.logEvent(20305, loaded);

        return FutureUtils.transform(
                ChainedFuture.from(loaded),
                new TokenResultFunction(this, request, (byte) 0),
                DirectExecutor.INSTANCE
        );
    }

    @Override
    public final ResultFuture isReady() {
        // Reports readiness with an already-completed future that holds TRUE, without checking any
        // source.
        return FutureUtils.immediate(Boolean.TRUE);
    }

    @Override
    public final TaskFuture loadFirst() {
        LoaderTask future = new LoaderTask((byte) 8, firstSource);
        // The task is submitted to firstSource's executor rather than to this object's executor
        // field.
        TaskFuture scheduled = FutureUtils.submit(future, firstSource.executor);
        logger.logEvent(20302, scheduled);
        return scheduled;
    }
}
