/*
 * Picks a scale factor from the platform (4 before API 26, 1 from API 26, and 0 on low-RAM
 * devices) and builds a DisplayConfig from the display metrics.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryClassifier
{
    /**
     * Computed once, when the class is loaded.
     */
    public static final int DEFAULT_SCALE;
    public final Context context;
    public final ActivityManager activityManager;
    public final DisplayConfig metrics;
    public float scaleFactor;
    
    public MemoryClassifier(final Context context) {
        super();
        this.scaleFactor = MemoryClassifier.DEFAULT_SCALE;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.metrics = new DisplayConfig((byte)26, context.getResources().getDisplayMetrics());
        // low-RAM devices get no scale at all
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.scaleFactor = 0.0f;
        }
    }
    
    static {
        DEFAULT_SCALE = ((Build.VERSION.SDK_INT < 26) ? 4 : 1);
    }
}
