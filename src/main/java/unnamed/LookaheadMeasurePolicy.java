/*
 * Lookahead variant of a layout node's measurable. Each method reaches through the coordinator's
 * node to its lookahead pass state or to its intrinsics policy. placeAt records the constraints,
 * resets each child's lookahead usage and stores the measure policy's result. calculateAlignment
 * records where an alignment line was queried, forces a child layout and reads the line from the
 * alignment state. The four intrinsic methods hand i unchanged to the node's intrinsics policy.
 */
package unnamed;

public final class LookaheadMeasurePolicy extends LookaheadBase {
    @Override
    public final void onPlaced() {
        LayoutNodeState lookahead = layoutNode.node.layoutDelegate.lookaheadPass;
        // getClass() makes a missing lookahead pass state fail with NullPointerException here.
        lookahead.getClass();
        lookahead.onPlaced();
    }

    @Override
    public final MeasuredItem placeAt(long j) {
        setConstraints(j);
        LayerCoordinator coordinator = layoutNode;
        ObjectVector children = coordinator.node.childrenVector();
        Object[] content = children.content;
        int size = children.size;
        // Every child's lookahead usage is set to NotUsed before the node's measure policy runs
        // with the same constraints.
        for (int i = 0; i < size; i++) {
            LayoutNodeState childState = ((DrawOwner) content[i]).layoutDelegate.lookaheadPass;
            childState.getClass();
            childState.usage = UsageKind.NotUsed;
        }
        DrawOwner owner = coordinator.node;

        setResult(owner.measurePolicy.measure(this, owner.children(), j));
        // Returns this object as the measured item, carrying the result set just above.
        return this;
    }

    @Override
    public final int calculateAlignment(AlignmentKey line) {
        LayoutNodeState lookahead = layoutNode.node.layoutDelegate.lookaheadPass;
        lookahead.getClass();
        LookaheadState alignment = lookahead.alignmentState;
        // Usage is recorded only when the pass is not placing. During lookahead measuring the
        // query counts as used in measure, and otherwise it counts as used in layout.
        if (!lookahead.isPlacing) {
            MeasurePass measurePass = lookahead.measureDelegate;
            if (measurePass.state == MeasureState.LookaheadMeasuring) {
                alignment.usedInMeasure = true;
                // When the alignment is required, a query made during measuring marks both measure
                // and layout dirty.
                if (alignment.required) {
                    measurePass.measureDirty = true;
                    measurePass.layoutDirty = true;
                }
            } else {
                alignment.usedInLayout = true;
            }
        }
        IntrinsicScope scope = lookahead.innerCoordinator().lookahead;

        // Saves the scope's previous placingForAlignment value, holding it true while children are
        // laid out. The saved value is restored afterwards, and false is used when no scope
        // existed at the time of saving.
        Boolean valueOf = scope != null ? Boolean.valueOf(scope.placingForAlignment) : null;
        IntrinsicScope scope2 = lookahead.innerCoordinator().lookahead;
        if (scope2 != null) {
            scope2.placingForAlignment = true;
        }

        lookahead.layoutChildren();
        IntrinsicScope scope3 = lookahead.innerCoordinator().lookahead;
        if (scope3 != null) {
            scope3.placingForAlignment = valueOf != null ? valueOf.booleanValue() : false;
        }
        Integer num = (Integer) alignment.values.get(line);
        // A line with no recorded value becomes Integer.MIN_VALUE, which is then passed to
        // checkAlignment together with the line.
        int intValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        TaskRunnable2.checkAlignment(intValue, line);
        return intValue;
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        // Each intrinsic query uses the owner's outermost coordinator in its node chain and the
        // owner's children, so the result follows the policy as seen from the outer chain.
        MultiRoleHolder holder = layoutNode.node.intrinsics();

        MeasureHelper helper = holder.policy();
        DrawOwner owner = (DrawOwner) holder.owner;
        int width = helper.maxIntrinsicWidth((LayerCoordinator) owner.nodeChain.outer, owner.children(), i);
        return width;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        MultiRoleHolder holder = layoutNode.node.intrinsics();

        MeasureHelper helper = holder.policy();
        DrawOwner owner = (DrawOwner) holder.owner;
        int width = helper.minIntrinsicWidth((LayerCoordinator) owner.nodeChain.outer, owner.children(), i);
        return width;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        MultiRoleHolder holder = layoutNode.node.intrinsics();

        MeasureHelper helper = holder.policy();
        DrawOwner owner = (DrawOwner) holder.owner;
        int height = helper.maxIntrinsicHeight((LayerCoordinator) owner.nodeChain.outer, owner.children(), i);
        return height;
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        MultiRoleHolder holder = layoutNode.node.intrinsics();

        MeasureHelper helper = holder.policy();
        DrawOwner owner = (DrawOwner) holder.owner;
        int height = helper.minIntrinsicHeight((LayerCoordinator) owner.nodeChain.outer, owner.children(), i);
        return height;
    }

    public LookaheadMeasurePolicy(LayerCoordinator coordinator) {
        super(coordinator);
    }
}
