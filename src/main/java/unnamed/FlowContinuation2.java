/*
 * Resumption record for TriggerDataStore.mapSchedules: its fields hold that call's working values
 * between suspensions, and invokeSuspend stores the result, sets the sign bit of resultState and
 * re-enters mapSchedules with this record.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class FlowContinuation2 extends ContinuationImpl {
    public TriggerDataStore primaryState;
    public List items;
    public ScheduleGroup group;
    public ArrayList buffer;
    public Object result;
    public int resultState;
    public final TriggerDataStore owner;

    public FlowContinuation2(TriggerDataStore triggerDataStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = triggerDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return TriggerDataStore.mapSchedules(this.owner, null, null, this);
    }
}
