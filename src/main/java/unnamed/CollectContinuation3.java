/*
 * Keeps the saved state of a suspended MergedFlow.collect call, so that resuming re-enters collect
 * with this object.
 */
package unnamed;

import java.io.Serializable;

public final class CollectContinuation3 extends i12 {
    public FlowCollector3 collectorState;
    public Serializable lastKey;
    public final MergedFlow owner;
    public int index;
    public Object result;
    public int label;

    public CollectContinuation3(MergedFlow mergedFlow, g12 continuation) {
        super(continuation);
        this.owner = mergedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label is the flag collect reads on re-entry, before it is called
        // again with a null collector.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
