/*
 * Measures a child once and reports a layout size for it: the measured size while the scope is
 * inactive or while the condition holds for the current state, and zero by zero otherwise. The
 * size is packed into a long, width in the high 32 bits and height in the low 32, then unpacked
 * and passed to layout, which places the child through a PlacementBlock.
 */
package unnamed;

public final class LayoutMeasureFunction extends LambdaBase implements SuspendFunction2 {
    public final Action condition;
    public final StateHolder stateHolder;

    public LayoutMeasureFunction(Action condition, StateHolder stateHolder) {
        super(3);
        this.condition = condition;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        LayoutScope scope = (LayoutScope) scopeArg;
        MeasureScope measurable = (MeasureScope) measurableArg;
        // The child is measured every time, even when the reported size ends up zero.
        Placeable placeable = measurable.measure(((Constraints) constraintsArg).value);

        long packedSize;
        if (!scope.isActive()) {
            int se[] = new int[]{
                    placeable.width,
                    placeable.height,
            };

            // Masking the height keeps a negative int from sign-extending over the width bits.
            // Example: width 10 and height 20 pack to (10 << 32) | 20.
            packedSize = (long) se[0] << 32 | (long) se[1] & 4294967295L;
        } else {
            Object stateValue = this.stateHolder.state.getValue();
            if (!((Boolean) this.condition.invoke(stateValue)).booleanValue()) {
                packedSize = 0L;
            } else {
                int se[] = new int[]{
                        placeable.width,
                        placeable.height
                };
                packedSize = (long) se[0] << 32 | (long) se[1] & 4294967295L;
            }
        }

        int x = (int) (packedSize >> 32);
        int y = (int) (packedSize & 0xFFFFFFFFL);
        PlacementBlock block = new PlacementBlock(placeable, (byte) 0);
        return scope.layout(x, y, Alignment2.NONE, block);
    }
}
