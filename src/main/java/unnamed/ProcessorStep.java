/*
 * Slot-table operation that stores a GroupAction holding the node context as the current group's
 * value, then finishes the editor update.
 */
package unnamed;

public final class ProcessorStep extends Operation {
    public static final ProcessorStep DEFAULT = new ProcessorStep(0, 0, 3);

    @Override
    public final void process(NodeApplier applier, OperationParams params, SlotEditor editor, NodeContext nodeContext, RememberTracker tracker) {
        editor.setGroupValue(editor.currentGroup, new GroupAction((byte) 5, nodeContext));
        editor.finishUpdate();
    }

    public ProcessorStep(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
