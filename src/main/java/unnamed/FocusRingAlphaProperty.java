/*
 * Exposes a FocusRingDrawable's U field as a named float property.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingAlphaProperty extends FloatProperty {
    @Override
    public final Object get(Object obj) {
        return (float)((FocusRingDrawable) obj).U;
    }

    @Override
    public final void setValue(Object obj, float f) {
        FocusRingDrawable drawable0 = (FocusRingDrawable) obj;
        drawable0.U = f;
        // Invalidating makes the drawable redraw with the new value; without it the change would
        // not show until something else triggers a redraw.
        drawable0.invalidateSelf();
    }
    public FocusRingAlphaProperty(String p) {
        super(p);
    }
}
