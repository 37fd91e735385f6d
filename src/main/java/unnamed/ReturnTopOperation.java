/*
 * Singleton stage operation that reads a SlotAnchor from object slot 0 of the stage context and
 * moves the stage state to that anchor's index.
 */
package unnamed;

public final class ReturnTopOperation extends Operation {
    /**
     * The counts 0, 1, 1 passed to Operation match execute reading a single object argument.
     */
    public static final ReturnTopOperation INSTANCE = new ReturnTopOperation(0, 1, 1);

    @Override
    public final void execute(StageContext stageContext, StageOutput stageOutput, StageState stageState, NodeContext nodeContext, StageCallback stageCallback) {
        SlotAnchor anchor = (SlotAnchor) stageContext.getObject(0);
        stageState.moveTo(stageState.anchorIndex(anchor));
    }

    public ReturnTopOperation(int intCount, int objectCount, int extraCount) {
        super(intCount, objectCount, extraCount);
    }
}
