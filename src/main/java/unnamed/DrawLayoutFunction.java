/*
 * A stored drawing step: invoke takes the ChartBuilder it is given and draws a border using the
 * captured state, density, width, height and the style's alignment, then returns
 * VoidResult.INSTANCE.
 */
package unnamed;

public final class DrawLayoutFunction implements Action {
    public final LayoutState state;
    public final SizeScope density;
    public final LayoutOwner layoutHolder;
    public final int width;
    public final int height;
    public final BorderStyle style;

    public DrawLayoutFunction(final LayoutState state, final SizeScope density, final LayoutOwner layoutHolder, final int width, final int height, final BorderStyle style) {
        this.state = state;
        this.density = density;
        this.layoutHolder = layoutHolder;
        this.width = width;
        this.height = height;
        this.style = style;
    }

    @Override
    public final Object invoke(final Object o) {
        final ChartBuilder chartBuilder = (ChartBuilder) o;
        // Read on each call rather than captured, so every draw uses the owner's layout direction
        // at that moment.
        final Direction layoutDirection = this.layoutHolder.getLayoutDirection();
        final AlignmentHelper alignment = this.style.alignment;
        BorderDrawing.draw(chartBuilder, this.state, this.density, layoutDirection, this.width, this.height, alignment);
        return VoidResult.INSTANCE;
    }
}
