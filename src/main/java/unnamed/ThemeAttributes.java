/*
 * Reads the tad_enabled flag, the tad minimum width, minimum height and maximum height dimensions,
 * and the display density from the context once into final fields. An unresolved dimension becomes
 * 0 and an unresolved flag false.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ThemeAttributes {

    /**
     * Math.round on the double returns a long, and 5.1 rounds down, so the cast yields 5.
     */
    public static final int DEFAULT_SIZE = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final float density;
    public final int minWidth, minHeight, maxHeight;

    public ThemeAttributes(@NonNull Context context) {
        boolean enabled;
        int minWidth;
        int minHeight;
        int maxHeight;
        enabled = CommercialBase.resolveBoolean(context, R.attr.tad_enabled, false);
        Integer minWidthValue = ParcelReader.resolveDimension(context, R.attr.tad_min_width);
        minWidth = minWidthValue != null ? minWidthValue : 0;
        Integer minHeightValue = ParcelReader.resolveDimension(context, R.attr.tad_min_height);
        minHeight = minHeightValue != null ? minHeightValue : 0;
        Integer maxHeightValue = ParcelReader.resolveDimension(context, R.attr.tad_max_height);
        maxHeight = maxHeightValue != null ? maxHeightValue : 0;
        // Taken from the context's display metrics at construction and not refreshed later.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.density = density;
    }
}
