/*
 * Holds corner-radius settings, either as per-corner CornerValues or as one fallback radius, and
 * pushes them into a clip target, a drawable builder or a float array. Each of the three methods
 * checks cornerValues first and uses radiusFallback only when cornerValues is null. When both are
 * null, nothing is applied and getCornerRadii returns null. The toPx Action converts each value
 * before most uses. sizeFallback and borderConfig are stored but not read by these methods.
 */
package unnamed;

import android.os.Build;

public final class CornerShape {

    public final Integer radiusFallback;
    public final Integer sizeFallback;
    public final BorderConfig borderConfig;
    public final CornerValues cornerValues;

    public CornerShape(final Integer radiusFallback, final Integer sizeFallback, BorderConfig borderConfig, final CornerValues newValues) {
        this.radiusFallback = radiusFallback;
        this.sizeFallback = sizeFallback;
        this.borderConfig = borderConfig;
        this.cornerValues = newValues;
    }

    /**
     * Set radius size for rounded corners.
     */
    public final void applyClipPath(final ClipTarget clipTarget, final Action toPx) {
        final CornerValues clipValues = this.cornerValues;

        if (clipValues != null) {
            // From API 30 (R) upward the clip gets per-corner radii. Older versions get one
            // radius: the value CollectionUtils.first picks from the list topLeft, topRight,
            // bottomRight, bottomLeft.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Set non-uniform radius sizes
                final float[] radii = clipValues.resolveRadii(toPx);
                clipTarget.setClipPathBorderRadius(radii);

            } else {
                // Set a uniform radius size
                final Integer first = (Integer) CollectionUtils.first(ArrayUtils.asList(new Integer[]{(Integer) clipValues.topLeft,
                        (Integer) clipValues.topRight, (Integer) clipValues.bottomRight, (Integer) clipValues.bottomLeft}));

                // If no corner value is picked, the clip radius falls back to 0.
                int radius = 0;
                if (first != null) radius = first;

                clipTarget.setClipPathBorderRadius(radius);
            }
        } else if (this.radiusFallback != null) {
            // Use the uniform radius
            final float size = ((Number) toPx.invoke(radiusFallback)).floatValue();
            clipTarget.setClipPathBorderRadius(size);
        }
    }

    /**
     * Set rounded corner radius sizes.
     */
    public final void applyCorners(final DrawableBuilder builder, final Action toPx) {
        final CornerValues cornerValues = this.cornerValues;

        if (cornerValues != null) {
            // Apply non-uniform radius

            RadiusValue r;

            // Each corner is written only when resolveCorner returns non-null, so a corner without
            // a value keeps whatever the builder already holds.
            r = cornerValues.resolveCorner(CornerPosition.TOP_LEFT, toPx);
            if (r != null) builder.topLeftRadius = r;

            r = cornerValues.resolveCorner(CornerPosition.TOP_RIGHT, toPx);
            if (r != null) builder.topRightRadius = r;

            r = cornerValues.resolveCorner(CornerPosition.BOTTOM_LEFT, toPx);
            if (r != null) builder.bottomLeftRadius = r;

            r = cornerValues.resolveCorner(CornerPosition.BOTTOM_RIGHT, toPx);
            if (r != null) builder.bottomRightRadius = r;

        } else if (this.radiusFallback != null) {
            // Apply uniform radius

            final float size = ((Number) toPx.invoke(radiusFallback)).intValue();
            // All four size fields share one ShapeFactory.solid(0) instance before setRadius
            // applies the uniform radius. The converted size is cut to int first, so 12.7 becomes
            // 12.0.
            final OnboardingLayout value = ShapeFactory.solid(0);
            builder.sizeTopLeft = value;
            builder.sizeTopRight = value;
            builder.sizeBottomLeft = value;
            builder.sizeBottomRight = value;

            builder.setRadius(size);
        }
    }

    /**
     * Convert [cornerValues] or [radiusFallback] to [FloatArray].
     */
    public final float[] getCornerRadii(final Action toPx) {
        float[] radii;
        final CornerValues clipValues = this.cornerValues;

        if (clipValues != null) {
            radii = clipValues.resolveRadii(toPx);
        } else if (this.radiusFallback != null) {
            // Use uniform radius
            final int size = radiusFallback.intValue();
            // All eight entries get the same converted fallback, and toPx is called once per
            // entry. For example, a fallback of 8 with a toPx that doubles gives eight values of
            // 16.
            radii = new float[8];
            for (int i = 0; i < radii.length; i++)
                radii[i] = ((Number) toPx.invoke(size)).floatValue();
        } else {
            // Null is returned when neither source is set, so callers must handle it.
            radii = null;
        }
        return radii;
    }
}
