/*
 * Holds every argument of one ComposeRenderer.render call in final fields, so the call can be
 * replayed later through the two-argument invoke of g94. invoke passes the stored values together
 * with the composer it receives, cast to wa4, and returns agb.a. The constructor only stores its
 * arguments, which invoke then passes to render in a different order.
 */
package unnamed;

public final class ComposeLambdaWrapper implements g94 {
    public final boolean enabled;
    public final int changedFlags;
    public final long elevation;
    public final ComposeModifier layoutState;
    public final float indicatorHeight;
    /**
     * Its low bit is always set before render sees it.
     */
    public final int flags;
    public final IconSource icon;
    public final cr0 indicatorColors;
    public final IndicatorAnimation indicatorAnimation;
    public final ln1 shape;
    public final ComposeLambda2 density;
    public final ColorSet colors;
    public final g94 content;
    public final IndicatorPadding indicatorPadding;
    public final CancelHandler modifier;
    public final IndicatorShape indicatorShape;

    public ComposeLambdaWrapper(ComposeModifier layoutState, ComposeLambda2 density, boolean enabled, ln1 shape, ColorSet colors, long elevation, g94 content, IconSource icon, IndicatorPadding indicatorPadding, IndicatorShape indicatorShape, cr0 indicatorColors, float indicatorHeight, IndicatorAnimation indicatorAnimation, CancelHandler modifier, int flags, int changedFlags) {
        this.layoutState = layoutState;
        this.density = density;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.content = content;
        this.icon = icon;
        this.indicatorPadding = indicatorPadding;
        this.indicatorShape = indicatorShape;
        this.indicatorColors = indicatorColors;
        this.indicatorHeight = indicatorHeight;
        this.indicatorAnimation = indicatorAnimation;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).intValue();
        // Bit 1 is forced on in the first flags word before updateChangedFlags, while changedFlags
        // goes through that call as stored.
        ComposeRenderer.render(
                this.layoutState,
                this.density,
                this.enabled,
                this.shape,
                this.colors,
                this.elevation,
                this.content,
                this.icon,
                this.indicatorPadding,
                this.indicatorShape,
                this.indicatorColors,
                this.indicatorHeight,
                this.indicatorAnimation,
                this.modifier,
                (wa4)composer,
                ChangedFlags.updateChangedFlags(this.flags | 1),
                ChangedFlags.updateChangedFlags(this.changedFlags)
        );
        return agb.a;
    }
}
