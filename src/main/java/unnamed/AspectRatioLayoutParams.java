/*
 * Layout parameters that add an aspect ratio, an anchor view id and a maximum width and height to
 * the standard margin parameters, with a toString that prints these sizes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Arrays;

public final class AspectRatioLayoutParams extends ViewGroup.MarginLayoutParams {
    public float aspectRatio;
    public int anchorId;
    public float maxWidth;
    public float maxHeight;

    public AspectRatioLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets anchorId to -1; the other constructors leave it at Java's
        // default of 0, and leave aspectRatio, maxWidth and maxHeight at 0 as well.
        this.anchorId = -1;
    }

    @Override
    public final String toString() {
        // Width and height print as integers, so MATCH_PARENT and WRAP_CONTENT show as their
        // negative constants; the maxima print with two decimals and the ratio with three.
        Object[] copy = Arrays.copyOf(new Object[]{width, height, maxWidth, maxHeight, aspectRatio}, 5);
        String formatted = String.format("LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f, aspectRatio = %.3f }", copy);
        return formatted;
    }

    public AspectRatioLayoutParams(int width, int height, int gravity) {
        super(width, height);
    }

    public AspectRatioLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
