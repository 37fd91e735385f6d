/*
 * A HorizontalScrollView subclass that only forwards the one-argument Context constructor and adds
 * no behaviour.
 */
package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class ScrollableHorizontalView extends HorizontalScrollView {
    public ScrollableHorizontalView(Context context) {
        super(context);
    }
}
