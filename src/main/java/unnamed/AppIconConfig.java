/*
 * Holds the context and icon config used for an app icon, starting with the application's own icon
 * resource.
 */
package unnamed;

import android.content.Context;

public final class AppIconConfig {

    public final Context context;
    public final IconConfig config;

    public int icon;
    public int pendingCount;
    public int maxCount;

    public AppIconConfig(Context context, IconConfig config) {
        // Forces a NullPointerException on a null context before the fields are set.
        context.getClass();
        this.context = context;
        this.config = config;
        this.icon = context.getApplicationInfo().icon;
    }
}
