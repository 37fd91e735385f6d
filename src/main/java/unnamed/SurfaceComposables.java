/*
 * Builds a surface composable. Surface resolves its content color and press handler, republishes
 * the content color and tonal elevation to its children through composition locals, and renders
 * ShapedSurfaceContent. applyBorder chains shadow, border, background and clip onto a modifier in
 * that order. resolveElevatedColor tints the surface color according to elevation.
 */
package unnamed;

public abstract class SurfaceComposables {
    /**
     * Holds the ambient tonal elevation, which Surface reads and provides again so nested content
     * sees it.
     */
    public static final LocalContextKey LocalTonalElevation = new LocalContextKey(new ElevationDefault((byte) 0), (byte) 0);

    public static final void Surface(ComposeLambda2 composeLambda2, ComposeModifier composeModifier, boolean enabled, IconSource iconSource, long color, long contentColor, float elevation, Border2 border2, CancelHandler cancelHandler, ContentScale contentScale, ComposerScope composer, int changed, int defaults) {
        // Bit 0x20 of defaults means no content color was given, so one is derived from the
        // surface color.
        long resolvedContentColor = (defaults & 0x20) != 0 ? ColorLocals.contentColorFor(color, composer) : contentColor;
        CancelHandler handler;
        // The two branches open groups with different keys, which keeps the composer's slot
        // positions consistent whichever branch runs. When no handler is passed, one CancelHandler
        // is created on the first composition and reused from remembered state afterwards.
        if (cancelHandler == null) {
            composer.startGroup(-1701037204);
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                remembered = new CancelHandler();
                composer.updateRememberedValue(remembered);
            }
            handler = (CancelHandler) remembered;
            composer.endGroup(false);
        } else {
            composer.startGroup(2023337163);
            composer.endGroup(false);
            handler = cancelHandler;
        }
        LocalBinding[] bindings = new LocalBinding[2];
        LocalContextKey tonalElevation = SurfaceComposables.LocalTonalElevation;
        // The ambient value is added to zero, so children receive the same tonal elevation that
        // this surface received.
        float absoluteElevation = 0.0f + ((SizeState) composer.consume(tonalElevation)).value;
        bindings[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(new Color2(resolvedContentColor));
        bindings[1] = tonalElevation.provides(new SizeState(absoluteElevation));
        CompositionLocals.provide(bindings, ResultUtils.composableLambda(849208527, new ShapedSurfaceContent(composeModifier, iconSource, color, absoluteElevation, border2, handler, enabled, composeLambda2, elevation, contentScale), composer), composer, 56);
    }

    public static final ComposeModifier applyBorder(ComposeModifier composeModifier, IconSource iconSource, long color, Border2 border2, float elevation) {
        long defaultDuration;
        ComposeModifier composeModifier3 = FillModifier.INSTANCE;
        // The shadow is added only for positive elevation; otherwise FillModifier.INSTANCE is
        // chained in its place. The same happens for the border when border2 is null.
        ComposeModifier c = composeModifier.then(elevation > 0.0f ? EntityInsertionAdapter.shadow(composeModifier3, elevation, 0.0f, ShadowDefaults.DEFAULT, iconSource, false, defaultDuration = DurationConstants.defaultDuration, defaultDuration, 524288) : composeModifier3);
        if (border2 != null) {
            float f2 = border2.width;
            SolidColor solidColor = border2.brush;
            composeModifier3 = new BorderElement(f2, solidColor, iconSource);
        }
        // The background with the shape is applied after shadow and border, and the whole chain is
        // then clipped to that same shape.
        return OnboardingLayout.clip(CursorUtils.background(c.then(composeModifier3), color, iconSource), iconSource);
    }

    public static final long resolveElevatedColor(long color, float elevation, ComposerScope composer) {
        ColorPalette palette = (ColorPalette) composer.consume(ColorLocals.LOCAL_COLORS);
        boolean booleanValue = (Boolean) composer.consume(ColorLocals.LOCAL_TONAL_ENABLED);
        long surface = palette.surface;
        int marker = Color2.DEFAULT_MARKER;
        // Only a color equal to the palette's surface color, with tonal color enabled, is changed;
        // any other color is returned as given.
        if (!DurationValue.sameValue(color, surface) || !booleanValue) {
            return color;
        }
        if (SizeState.isEqual(elevation, 0.0f)) {
            return surface;
        }
        // The tint alpha is (4.5 × ln(elevation + 1) + 2) / 100, composited over the surface. For
        // example, elevation 1 gives ln 2 ≈ 0.693; times 4.5 is about 3.12, plus 2 is about 5.12,
        // so alpha is about 0.051.
        return AbstractResult.compositeOver(Color2.copyWithAlpha(((((float) Math.log(elevation + 1.0f)) * 4.5f) + 2.0f) / 100.0f, palette.tint), surface);
    }
}
