/*
 * Supplies density, font scale, layout direction, node count and scoped value lookup from one of
 * two owner kinds. Kind 0 reads everything from a MeasureNode, and any other kind reads from an
 * AndroidOwner and its density or root. For kind 0, value lookup walks up the node's ancestors and
 * reads per-node lookup tables. Where a filter allows it, the lookup also runs a node's lookup
 * block under read observation so that later changes can be tracked. Other kinds defer to the base
 * class.
 */
package unnamed;

public final class LayoutScopeDelegate extends ChartBuilder {
    public final byte kind;
    public final Object owner;

    public LayoutScopeDelegate(byte b, Object any) {
        this.kind = b;
        this.owner = any;
    }

    @Override
    public final float getFontScale() {
        switch (this.kind) {
            case 0:
                return ((MeasureNode) this.owner).getFontScale();

            default:
                return ((AndroidOwner) this.owner).getDensity().getFontScale();
        }
    }

    @Override
    public final float getDensityValue() {
        switch (this.kind) {
            case 0:
                return ((MeasureNode) this.owner).getDensityValue();
            default:
                return ((AndroidOwner) this.owner).getDensity().getDensityValue();
        }
    }

    @Override
    public final LayoutDirectionValue resolveLayoutDirection() {
        switch (this.kind) {
            case 0:
                return ((MeasureNode) this.owner).getLayoutDirection();
            default:
                return ((AndroidOwner) this.owner).getComposeLayoutDirection();
        }
    }

    /**
     * NaN serves as the "no value" result throughout. It is the fallback the resolver receives,
     * what an absent table entry becomes, and what is returned for a detached node or when no
     * ancestor supplies the scope.
     */
    @Override
    public float resolveValue(LayoutScope scope) {
        switch (this.kind) {
            case 0:
                TwoArgFunction function = scope.resolver;
                float result = Float.NaN;
                if (function != null) {
                    // A resolver attached to the scope takes over completely, and the ancestor
                    // walk is skipped.
                    result = ((Number) function.invoke(this, Float.NaN)).floatValue();
                } else {
                    MeasureNode node = (MeasureNode) this.owner;
                    if (!node.isDetached) {
                        MutableRef ref = new MutableRef();
                        // ref holds the ancestor currently being examined, starting at the node
                        // itself. It is a mutable holder so that the callback built below sees the
                        // same position.
                        ref.value = node;
                        // Walk up the parents until one of them has a value for this scope.
                        while (true) {
                            LookupTable alignmentLinesOwner = ((MeasureNode) ref.value).lookupTable;
                            int index;
                            float rawValue;
                            // A key found in the table gives its parallel entry in the float
                            // array; a missing table or a missing key yields NaN.
                            if (alignmentLinesOwner != null && (index = ArraySearch.indexOf((LayoutScope[]) alignmentLinesOwner.keys, scope)) >= 0) {
                                rawValue = ((float[]) alignmentLinesOwner.values)[index];
                            } else {
                                rawValue = Float.NaN;
                            }
                            boolean isNaN = Float.isNaN(rawValue);
                            Object current = ref.value;
                            // The hit is recorded against the requesting node's layout node before
                            // merging. merge then combines the found value with the positions of
                            // the supplying ancestor and the requester.
                            if (!isNaN) {
                                ((MeasureNode) current).recordLookup(node.getLayoutNode(), scope);
                                return scope.merge(rawValue, ((MeasureNode) ref.value).getPosition(), node.getPosition());
                            }
                            MeasureNode node2 = (MeasureNode) current;
                            TwoArgFunction deferredLayouter = node2.lookupBlock;
                            if (deferredLayouter != null) {
                                OneArgFunction filter = node2.lookupFilter;
                                // A lookup block runs only when the node also has a filter that
                                // accepts this scope; without a filter, the block is skipped and
                                // the walk moves on.
                                if (filter != null && (Boolean) filter.invoke(scope)) {
                                    MeasureNode node3 = (MeasureNode) ref.value;
                                    ObserverMap observerMap = node3.lookupCache;
                                    // Observation entries are created lazily, one per scope, and
                                    // reused on later lookups. The tracker is refreshed on every
                                    // lookup in case the node's tracker has changed.
                                    if (observerMap == null) {
                                        long[] emptyGroup = ScatterDefaults.emptyGroup;
                                        observerMap = new ObserverMap();
                                        node3.lookupCache = observerMap;
                                    }
                                    Object entry = observerMap.get(scope);
                                    if (entry == null) {
                                        entry = new ObservedLookup(node3.getTracker(), node3, scope);
                                        observerMap.put(scope, entry);
                                    }
                                    ObservedLookup observedLookup = (ObservedLookup) entry;
                                    observedLookup.tracker = node3.getTracker();
                                    NodeOwner nodeOwner = node.getLayoutNode().owner;
                                    // Without an owner or a snapshot observer the block is not
                                    // run, but the lookup is still recorded and the table re-read
                                    // below.
                                    if (nodeOwner != null) {
                                        SnapshotObserver snapshotObserver = ((AndroidOwner) nodeOwner).getSnapshotObserver();
                                        if (snapshotObserver != null) {
                                            NavigationCallback callback = new NavigationCallback(deferredLayouter, ref, scope, (byte) 12);
                                            snapshotObserver.stateObserver.observeReads(observedLookup, MeasureNode.onLookupChanged, callback);
                                        }
                                    }
                                    ((MeasureNode) ref.value).recordLookup(node.getLayoutNode(), scope);
                                    // The table is read again because running the block may have
                                    // filled in a value for this scope.
                                    LookupTable alignmentLines = ((MeasureNode) ref.value).lookupTable;
                                    int index2;
                                    float resultValue;
                                    if (alignmentLines != null && (index2 = ArraySearch.indexOf((LayoutScope[]) alignmentLines.keys, scope)) >= 0) {
                                        resultValue = ((float[]) alignmentLines.values)[index2];
                                    } else {
                                        resultValue = Float.NaN;
                                    }
                                    if (!Float.isNaN(resultValue)) {
                                        return scope.merge(resultValue, ((MeasureNode) ref.value).getPosition(), node.getPosition());
                                    }
                                }
                            }
                            MeasureNode parent = ((MeasureNode) ref.value).getParent();
                            // If the walk reaches the root with still no value, the lookup is
                            // recorded on the root and NaN is returned.
                            if (parent == null) {
                                ((MeasureNode) ref.value).recordLookup(node.getLayoutNode(), scope);
                                return result;
                            }
                            ref.value = parent;
                        }
                    }
                }
                return result;
            default:
                return super.resolveValue(scope);
        }
    }

    @Override
    public final int getNodeCount() {
        switch (this.kind) {
            case 0:
                return ((MeasureNode) this.owner).getNodeCount();
            default:
                // The count comes from the root node's layout state rather than from any single
                // node.
                return ((AndroidOwner) this.owner).getRoot().layoutState.nodeInfo.count;
        }
    }
}
