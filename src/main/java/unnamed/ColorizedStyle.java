/*
 * Style handler of kind 6 that starts disabled. On top of what the base class reads, it reads two
 * optional color attributes from a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

public final class ColorizedStyle extends AbstractEventHandler {
    public ColorizedStyle() {
        super((byte) 6);
        ((StyleData) this.data).enabled = false;
    }

    @Override
    public final AbstractEventHandler readAttributes(TypedArray slots) {
        StyleData sd = (StyleData) this.data;
        super.readAttributes(slots);
        // Index 2 changes only the RGB of the base color, through setColor, while index 12
        // replaces the highlight color whole. Missing indexes leave the current values.
        if (slots.hasValue(2)) {
            this.setColor(slots.getColor(2, sd.baseColor));
        }
        if (slots.hasValue(12)) {
            sd.highlightColor = slots.getColor(12, sd.highlightColor);
        }
        return this;
    }

    @Override
    public final AbstractEventHandler getThis() {
        return this;
    }

    // Replaces the RGB part of the base color and keeps its alpha.
    public final void setColor(int color) {
        StyleData sd = (StyleData) this.data;
        // Example: a base of 0x80112233 and a color of 0xFFAABBCC give 0x80AABBCC.
        sd.baseColor = color & 0x00FFFFFF | sd.baseColor & 0xFF000000;
    }
}
