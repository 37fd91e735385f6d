/*
 * Places its target at offset (0, 0) in the ChartBuilder given to invoke, with the placement call
 * chosen by kind, and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class PlayerEventAction implements Action {
    public final byte kind;
    public final LayoutPlaceable target;
    /**
     * kind picks the placement call; target is the placeable positioned on each invoke.
     */
    public PlayerEventAction(LayoutPlaceable target, byte kind) {
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final Object invoke(Object p) {
        // Kinds 1, 3, 5, 9 and 10 use placeRelative, kind 7 uses placeAbsolute, and 0, 2, 4, 6, 8
        // and every other value use place. The argument must be a ChartBuilder or the cast fails.
        switch (this.kind) {
            case 0:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
            case 1:
                ChartBuilder.placeRelative((ChartBuilder) p, this.target, 0, 0);
                break;
            case 2:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
            case 3:
                ChartBuilder.placeRelative((ChartBuilder) p, this.target, 0, 0);
                break;
            case 4:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
            case 5:
                ChartBuilder.placeRelative((ChartBuilder) p, this.target, 0, 0);
                break;
            case 6:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
            case 7:
                ChartBuilder.placeAbsolute((ChartBuilder) p, this.target, 0, 0);
                break;
            case 8:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
            case 9:
                ChartBuilder.placeRelative((ChartBuilder) p, this.target, 0, 0);
                break;
            case 10:
                ChartBuilder.placeRelative((ChartBuilder) p, this.target, 0, 0);
                break;
            default:
                ChartBuilder.place((ChartBuilder) p, this.target, 0, 0);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
