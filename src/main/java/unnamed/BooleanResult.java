/*
 * Pairs a boolean value with an optional Throwable cause, and offers shared TRUE_RESULT and
 * FALSE_RESULT instances.
 */
package unnamed;

public final class BooleanResult {
    public final Throwable cause;
    public static BooleanResult FALSE_RESULT;
    public final boolean value;
    public static BooleanResult TRUE_RESULT;

    static {
        // The flag is read once, when the class is initialized; while it is set, both shared
        // constants stay null for every caller.
        if (FutureBase.causesEnabled) {
            FALSE_RESULT = null;
            TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new BooleanResult(false, null);
            TRUE_RESULT = new BooleanResult(true, null);
        }
    }

    public BooleanResult(boolean bl, Throwable throwable) {
        this.value = bl;
        this.cause = throwable;
    }
}
