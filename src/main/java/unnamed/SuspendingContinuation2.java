/*
 * Keeps count, index and offset across suspensions of ComposeRunner.resolve; invokeSuspend stores
 * the result, sets the sign bit of state, and re-enters resolve with this object.
 */
package unnamed;

public final class SuspendingContinuation2 extends i12 {
    public int count;
    public int index;
    public int offset;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        return ComposeRunner.resolve(null, null, 0, null, this);
    }

    public SuspendingContinuation2(g12 $completion) {
        super($completion);
    }
}
