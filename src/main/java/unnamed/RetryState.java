/*
 * Immutable value pairing a retry configuration with an attempt number and a millisecond
 * timestamp.
 */
package unnamed;

public final class RetryState {
    public final RetryConfig config;
    public final int attempt;
    public final long timestampMillis;

    public RetryState(RetryConfig config, int attempt, long timestampMillis) {
        this.config = config;
        this.attempt = attempt;
        this.timestampMillis = timestampMillis;
    }
}
