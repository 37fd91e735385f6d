/*
 * Cancels the held ListCall on each invoke and returns the unit value. Every kind does the same,
 * and the argument is ignored.
 */
package unnamed;

public final class JobCancelHandler implements Action {
    public final byte kind;
    public final ListCall job;

    public JobCancelHandler(ListCall listCall, byte kind) {
        this.kind = kind;
        this.job = listCall;
    }

    /**
     * All three branches are identical, so the kind value does not change the result.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ListCall listCall = this.job;
        switch (b) {
            case 0:
                listCall.cancel();
                return unit;
            case 1:
                listCall.cancel();
                return unit;
            default:
                listCall.cancel();
                return unit;
        }
    }
}
