/*
 * Stage operation that switches a node's active observer set when the updater in object slot 0 has
 * an entry in the node's map. It saves the current observers on a stack so they can be restored
 * later.
 */
package unnamed;

import java.util.ArrayList;

public final class LookupAccumulator extends Operation {
    public static final LookupAccumulator INSTANCE;

    @Override
    public final void process(final StageContext stageContext, final StageOutput stageOutput, final StageState stageState, final NodeContext nodeContext, final StageCallback stageCallback) {
        final ScopeUpdater scopeUpdater = (ScopeUpdater) stageContext.getObject(0);
        final EntryMap entryMap = (EntryMap) nodeContext.entryMap;
        StageEntry entry;
        if (entryMap != null) {
            entry = (StageEntry) entryMap.get(scopeUpdater);
        }
        else {
            entry = null;
        }
        if (entry != null) {
            ArrayList<ObserverArray> pendingStacks;
            // The stack list is created only on the first push, so nodes that never match pay
            // nothing.
            if ((pendingStacks = (ArrayList<ObserverArray>) nodeContext.pendingStacks) == null) {
                pendingStacks = new ArrayList<ObserverArray>();
                nodeContext.pendingStacks = pendingStacks;
            }
            // The current observers are pushed before being replaced, which keeps the stack in
            // nesting order.
            pendingStacks.add((ObserverArray) nodeContext.currentObservers);
            nodeContext.currentObservers = entry.observers;
        }
    }

    public LookupAccumulator(final int first, final int second, final int third) {
        super(first, second, third);
    }

    static {
        // Shared singleton, so the operation keeps no state of its own between calls.
        INSTANCE = new LookupAccumulator(0, 1, 1);
    }
}
