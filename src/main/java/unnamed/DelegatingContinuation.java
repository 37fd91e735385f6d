/*
 * Resumes a suspended px1.c call and wraps any result other than the suspension marker in aa9.
 */
package unnamed;

public final class DelegatingContinuation extends i12 {

    public final px1 owner;

    public int label;
    public Object result;

    public DelegatingContinuation(px1 pvar, i12 continuation2) {
        super(continuation2);
        this.owner = pvar;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object c = this.owner.c(null, this);
        // The suspension marker passes through unwrapped, so the caller keeps waiting.
        if (c == l32.COROUTINE_SUSPENDED) {
            return c;
        }
        return new aa9(c);
    }
}
