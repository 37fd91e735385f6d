/*
 * Gives a view a rounded-rectangle outline whose corner radius is the bottom navigation shadow
 * radius dimension.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewRoundOutline extends ViewOutlineProvider {
    public final View hostView;

    public ViewRoundOutline(View view) {
        super();
        this.hostView = view;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // These calls throw NullPointerException on a null view or outline before any work.
        view.getClass();
        outline.getClass();
        int dimensionPixelSize = this.hostView.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_shadow_radius);
        // The rectangle extends one radius below the view, so only the top corners appear rounded;
        // for example, a 400x100 view with a 16 px radius gets 0,0,400,116.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + dimensionPixelSize, dimensionPixelSize);
    }
}
