/*
 * Suspension state for StateSource.process. Besides the resume result it keeps two ints, a
 * snapshot and an entry that process stores across suspension points, and it re-enters process
 * with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation3 extends ContinuationImpl {
    public int firstSpilledInt;
    public int secondSpilledInt;
    public StateSnapshot snapshot;
    public StateEntry entry;
    public Object result;
    public int state;
    public final StateSource source;

    public StateContinuation3(StateSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in state marks a resumption, so process reads its saved fields instead of
        // starting over.
        this.state |= Integer.MIN_VALUE;
        return this.source.process(this);
    }
}
