/*
 * RelativeLayout subclass that offers only the context constructor and adds no behaviour.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class SimpleRelativeLayout extends RelativeLayout {
    public SimpleRelativeLayout(Context context) {
        super(context);
    }
}
