/*
 * Margin layout params extended with a weight and two flags. ATTRS names the layout_weight
 * attribute for reading the weight from XML. The constructors only forward to the superclass, so
 * weight starts at 0 and both flags start false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int[] ATTRS = {android.R.attr.layout_weight};
    public boolean expanded;
    public boolean fixed;
    public float weight;

    public WeightedLayoutParams(Context c, AttributeSet attr) {
        super(c, attr);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
