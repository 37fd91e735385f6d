/*
 * Continuation that keeps FlowRunner.run's state across a suspension; its fields hold the flow,
 * collector, scope and other values that run needs when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation19 extends ContinuationImpl {
    public int label;
    public FlowSource flow;
    public ValueCollector collector;
    public ScopeHandle scope;
    public DispatchTarget dispatcher;
    public TaskBlock block;
    public Object result;
    public Object context;
    public int index;
    public final FlowRunner outer;


    public SuspendContinuation19(FlowRunner runner, ContinuationImpl c) {
        super(c);
        this.outer = runner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping label's lower bits, then re-enters run with null
        // arguments, so the state saved in these fields carries the call forward.
        this.label |= Integer.MIN_VALUE;
        return this.outer.run(null, null, null, null, null, null, this);
    }
}
