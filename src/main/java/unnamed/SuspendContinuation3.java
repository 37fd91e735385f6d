/*
 * Keeps the state of a suspended BillingManager.getPurchaseItems call. On resume it stores the
 * result, sets the top bit of label, and calls getPurchaseItems again with a null first argument
 * and itself. Here the manager is held in flow, while owner is a separate mutable field.
 */
package unnamed;

public final class SuspendContinuation3 extends i12 {
    public BillingManager owner;
    public final BillingManager flow;
    public int label;
    public Object result;

    public SuspendContinuation3(BillingManager manager, final i12 continuation) {
        super(continuation);
        this.flow = manager;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.getPurchaseItems(null, this);
    }
}
