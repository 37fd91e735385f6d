/*
 * Callback that places one layer through a chart builder. It adds an optional tracked offset, an
 * alignment offset taken from the shared bubble state and a fixed position, then places the layer
 * at the sum with the given brush. Every position is two ints packed into one long, one in the
 * high 32 bits and one in the low 32 bits, and the packed values are added half by half.
 */
package unnamed;

public final class BubbleDrawModifier extends LambdaBase implements Action {

    public final BubbleState state;
    public final long baseOffset;
    public final long this_cutoutSize;
    public final ValueHolder offsetState;
    public final PlaceableItem layer;
    public final long size;
    public final LayerBlock brush;

    /**
     * The size argument is kept as baseOffset, viewSize as this_cutoutSize and position as size.
     * These stored names must be read with that mapping in mind.
     */
    public BubbleDrawModifier(BubbleState state, MutableValueHolder offsetState, long invalidatedVersion,
                              long size, long viewSize, PlaceableItem layer, long position, LayerBlock brush) {
        super(1);
        this.state = state;
        this.offsetState = offsetState;
        this.baseOffset = size;
        this_cutoutSize = viewSize;
        this.layer = layer;
        this.size = position;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object o) {
        ChartBuilder builder = (ChartBuilder) o;
        BubbleState state = this.state;
        OffsetTracker coroutine = state.offsetTracker;
        long itemOffset = 0L;
        // With no offset state, the frame offset is 0, meaning both packed halves are zero.
        long frame = this.offsetState != null ? ((PackedIntPair) this.offsetState.getValue()).packedValue : 0L;
        coroutine.update();
        coroutine.update();
        long base = PackedIntPair.addPacked(frame, 0L);
        // The tracker's lastOffset is refreshed only when this third update() call returns true.
        if (coroutine.update()) {
            coroutine.lastOffset = base;
        }
        AlignmentHelper alignment = state.alignment;
        // Without an alignment helper the item offset stays 0, so only the frame offset and the
        // fixed position count. Alignment always uses left-to-right direction.
        if (alignment != null) {
            itemOffset = alignment.align(this.baseOffset, this_cutoutSize, LayoutDir.Ltr);
        }
        long itemIndex = PackedIntPair.addPacked(itemOffset, base);
        long spacing = this.size;
        PlaceableItem payload = this.layer;
        // The layer is prepared on the builder before it is placed.
        builder.prepare(payload);
        // Adds the two packed (x, y) int pairs component-wise.
        long interactionSource = (long) ((int) (itemIndex >> 32) + (int) (spacing >> 32)) << 32
                | (int) (itemIndex & 0xffffffffL) + (int) (spacing & 0xffffffffL) & 0xffffffffL;
        // Example: itemIndex with halves (3, 4) plus spacing (10, 20) gives (13, 24). Each half
        // wraps as an int on overflow. The layer's own positionOffset is added on top before
        // placing, and 0.0f is passed as the float argument.
        payload.placeWithLayer(PackedIntPair.addPacked(interactionSource, payload.positionOffset), 0.0f, this.brush);
        return UnitResult.INSTANCE;
    }
}
