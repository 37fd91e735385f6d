/*
 * Holds the suspension state for UserAuthController.getUser: on resume it stores the delivered
 * result, sets the top bit of label (the marker Kotlin's suspend state machines check to tell a
 * resume from a fresh call) and calls getUser again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserAuthController delegate;

    public SuspendingContinuation(UserAuthController userAuthController, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = userAuthController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.getUser(this);
    }
}
