/*
 * Static helpers that read display measures from a Context: the theme's action bar height in
 * pixels, and a debug log naming the screen's density bucket.
 */
package de.calteto.android.util;

import android.content.Context;
import android.content.res.TypedArray;

import timber.log.Timber;

public final class DimensionUtils {

    private static final String TAG = "DimensionUtils";

    private DimensionUtils() {
        throw new java.lang.AssertionError("Static util class, do not instantiate");
    }

    public static int getToolbarHeight(Context context) {
        int[] attrs = new int[] {android.R.attr.actionBarSize};
        // Resolves actionBarSize against the context's theme. getDimension gives pixels, truncated
        // here to int, or 0 if the attribute is unset. The pooled TypedArray is recycled after the
        // read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int toolBarHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        return toolBarHeight;
    }



    public static void logDensity(Context context){
        float density = context.getResources().getDisplayMetrics().density;
        // Upper bounds are inclusive: density 1.5 logs hdpi, 1.6 logs xhdpi, and anything above 3
        // logs xxxhdpi.
        if(density <= 0.75D)
            Timber.tag(TAG).d("Device density ldpi");
        else if(density <= 1)
            Timber.tag(TAG).d("Device density mdpi");
        else if(density <= 1.5D)
            Timber.tag(TAG).d("Device density hdpi");
        else if(density <= 2D)
            Timber.tag(TAG).d("Device density xhdpi");
        else if(density <= 3D)
            Timber.tag(TAG).d("Device density xxhdpi");
        else
            Timber.tag(TAG).d("Device density xxxhdpi");
    }

}
