/*
 * Continuation object for ValueHolder.process. invokeSuspend stores the incoming result, marks
 * resultState and calls process again, passing itself as the second argument.
 */
package unnamed;

import java.util.Iterator;

public final class QueryContinuation extends i12 {
    public PendingQuery pending;
    public Object lastResult;
    public int resultState;
    public final ValueHolder owner;
    public ServiceBinder stateHolder;
    public Iterator iterator;
    public int index;

    public QueryContinuation(ValueHolder valueHolder, g12 continuation) {
        super(continuation);
        this.owner = valueHolder;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // OR-ing with 0x80000000 sets only the sign bit and keeps whatever lower bits resultState
        // already holds.
        this.resultState |= 0x80000000;
        return this.owner.process(null, this);
    }
}
