/*
 * Semantics modifier that hands the listener to the properties action. It never clears
 * descendants' semantics and merges them only while mergeDescendants is true.
 */
package unnamed;

public final class EventForwarder
extends LayoutModifierBase
implements SemanticsModifier {
    public Action properties;
    public boolean mergeDescendants;

    @Override
    public final void applySemantics(ResultListener resultListener) {
        this.properties.invoke(resultListener);
    }

    @Override
    public final boolean shouldClearDescendantSemantics() {
        return false;
    }

    @Override
    public final boolean shouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }
}
