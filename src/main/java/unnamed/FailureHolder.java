/*
 * Wraps a non-null Throwable as a failure value and offers one shared FAILED instance.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    /**
     * getClass() throws NullPointerException on a null cause before any assignment happens.
     */
    public FailureHolder(Throwable cause) { cause.getClass(); this.cause = cause; }

    public static final FailureHolder FAILED = new FailureHolder((Throwable)new DetailedException("Failure occurred while trying to finish a future.", (byte) 1));
}
