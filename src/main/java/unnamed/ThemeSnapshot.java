/*
 * Captures a color state list, a configuration and the hash of a theme at construction time.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeSnapshot(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colors = colorStateList;
        this.configuration = configuration;
        // Only the theme's hash is kept, and a null theme records 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
