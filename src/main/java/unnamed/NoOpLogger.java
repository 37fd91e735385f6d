/*
 * Discards every log call and returns itself from withCause and self, so chained calls stay
 * no-ops.
 */
package unnamed;

public final class NoOpLogger implements LoggerBase, LoggerChain {
    @Override
    public final void log(String message, Object[] args) {
    }

    @Override
    public final LoggerChain withCause(Throwable cause) {
        return this;
    }

    @Override
    public final LoggerChain self() {
        return this;
    }
}
