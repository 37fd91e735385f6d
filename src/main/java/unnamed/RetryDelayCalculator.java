/*
 * Future step in a retry chain: it passes on a non-retriable invocation state unchanged, or
 * schedules the next attempt with a backoff delay.
 */
package unnamed;

public final class RetryDelayCalculator implements FutureFunction {

    public final RetryingInvoker backoff;
    public final int attempt;
    public final long initialDelay;
    public final String multiplier;

    public RetryDelayCalculator(RetryingInvoker backoff, int attempt, long initialTimeout,
                                String multiplier) {
        this.backoff = backoff;
        this.attempt = attempt;
        this.initialDelay = initialTimeout;
        this.multiplier = multiplier;
    }

    @Override
    public final ListenableFuture2 apply(Object o) {
        InvocationState invocationState = (InvocationState) o;
        // Any state other than RETRIABLE_FAILURE is wrapped in an already completed future, ending
        // the retry chain.
        if (invocationState != InvocationState.RETRIABLE_FAILURE) {
            return ItemFactory.immediateFuture(invocationState);
        } else {
            final BackoffConfig backoffDelayPerInvocation = (BackoffConfig) this.backoff.backoffConfig;
            // The first attempt uses the configured firstDelay. Later attempts scale the previous
            // delay by backoffFactor, so a factor of 2.0 turns 500 into 1000, truncated to a long.
            final long delay = this.attempt == 1 ? backoffDelayPerInvocation.firstDelay : (long) (backoffDelayPerInvocation.backoffFactor * (double) this.initialDelay);
            // The attempt number increases by one and the computed delay becomes the next
            // attempt's base.
            return this.backoff.invokeAttempt(this.attempt + 1, delay, this.multiplier);
        }
    }
}
