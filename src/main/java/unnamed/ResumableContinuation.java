/*
 * Suspension frame for CategoryFormatter.transferFrom. On resumption it stores the result, flags
 * label, and re-enters transferFrom with this frame holding the saved state.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationFrame {
    public ItemFilter filter;
    public PeekableByteStream stream;
    public Object result;
    public int label;

    public ResumableContinuation(ContinuationRef continuation) {
        super(continuation);
    }

    @Override // unnamed.ContinuationFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so transferFrom continues
        // from its saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return CategoryFormatter.transferFrom(null, null, this);
    }
}
