/*
 * Sets a view's mouse pointer icon from a PointerStyle through a shared singleton. A
 * SystemPointerStyle gives its iconType to PointerIcon.getSystemIcon, and any other style gets the
 * system icon for a fixed type. The icon is set only when it differs from the current one, so
 * repeated calls with the same style leave the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE;

    public final void applyPointerIcon(View view, PointerStyle style) {
        Context context = view.getContext();
        PointerIcon pointerIcon = style instanceof SystemPointerStyle ? PointerIcon.getSystemIcon(context, ((SystemPointerStyle)style).iconType) : PointerIcon.getSystemIcon(context, 0x3E8);
        if(!PayloadUtils.areEqual(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }

    static {
        INSTANCE = new PointerIconHelper();
    }
}
