/*
 * Three-argument function with three shared instances, chosen by kind. Kind 0 releases the
 * response info passed as the second argument, then returns the unit value. Kind 1 returns the
 * unit value directly, and any other kind returns null.
 */
package unnamed;

public final class TriFunction implements SuspendFunction2 {
    public static final TriFunction HANDLE_ERROR;
    public static final TriFunction RETURN_NULL;
    public static final TriFunction RETURN_UNIT;
    public final byte kind;

    static {
        TriFunction handleError = new TriFunction((byte) 0);
        HANDLE_ERROR = handleError;
        TriFunction triFunction = new TriFunction((byte) 1);
        RETURN_UNIT = triFunction;
        TriFunction triFunction2 = new TriFunction((byte) 2);
        RETURN_NULL = triFunction2;
    }

    public TriFunction(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object p1, Object p2, Object p3) {
        UnitValue unit;
        switch (kind) {
            case 0:
                Throwable th = (Throwable) p1;
                ResponseInfo info = (ResponseInfo) p2;
                CallContext context = (CallContext) p3;
                // Runtime exceptions from release propagate to the caller, but a checked exception
                // is swallowed and the call still returns unit.
                try {
                    HashUtil.release(info);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                }
            // Case 0 has no break and falls through here, so kinds 0 and 1 both return the unit
            // instance.
            case 1:
                unit = UnitValue.INSTANCE;
                return unit;

            default:
                return null;
        }
    }
}
