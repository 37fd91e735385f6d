/*
 * Keeps the purchase and progress label of a suspended BillingManager.handlePurchased call.
 * invokeSuspend records the result, sets the sign bit of label and re-enters handlePurchased with
 * this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public PurchaseInfo L$0;
    public Object result;
    public int label;
    public final BillingManager this$0;

    public ResultContinuation(BillingManager billingManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handlePurchased(null, this);
    }
}
